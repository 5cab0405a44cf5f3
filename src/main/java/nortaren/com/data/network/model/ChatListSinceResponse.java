package nortaren.com.data.network.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Answer of the chat list call for messages after a given id: the conversations whose last
 * message is newer, newest first.
 */
public class ChatListSinceResponse {

    @Expose
    @SerializedName("status")
    private Status status;

    @Expose
    @SerializedName("data")
    private Data data;

    public Status getStatus() {
        return status;
    }

    public Data getData() {
        return data;
    }

    /**
     * The items are encrypted like ChatResponse rows.
     */
    public static class Data {

        @Expose
        @SerializedName("items")
        private List<ChatResponse.Data> items;

        public List<ChatResponse.Data> getItems() {
            return items;
        }
    }
}
