package nortaren.com.data.network.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson model for one page of a chat room fetched by message id cursor: the messages and the
 * cursors for the next request.
 */
public class ChatRoomPagedResponse {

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
     * The items are encrypted like ChatRoomResponse rows; meta is plain.
     */
    public static class Data {

        @Expose
        @SerializedName("items")
        private List<ChatRoomResponse.Data> items;

        @Expose
        @SerializedName("meta")
        private Meta meta;

        public List<ChatRoomResponse.Data> getItems() {
            return items;
        }

        public Meta getMeta() {
            return meta;
        }
    }

    /**
     * prevCursor is the id to pass as beforeMessageId for older messages, newestId the id of the
     * newest message of the room; both are null when there is none.
     */
    public static class Meta {

        @Expose
        @SerializedName("prevCursor")
        private Long prevCursor;

        @Expose
        @SerializedName("newestId")
        private Long newestId;

        @Expose
        @SerializedName("hasMore")
        private boolean hasMore;

        public Long getPrevCursor() {
            return prevCursor;
        }

        public Long getNewestId() {
            return newestId;
        }

        public boolean isHasMore() {
            return hasMore;
        }
    }
}
