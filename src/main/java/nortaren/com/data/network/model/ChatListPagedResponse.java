package nortaren.com.data.network.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Answer of the chat list call paged by message id: one page of conversations, newest first, and
 * the cursor for the next page.
 */
public class ChatListPagedResponse {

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
     * The items are encrypted like ChatResponse rows; meta is plain.
     */
    public static class Data {

        @Expose
        @SerializedName("items")
        private List<ChatResponse.Data> items;

        @Expose
        @SerializedName("meta")
        private Meta meta;

        public List<ChatResponse.Data> getItems() {
            return items;
        }

        public Meta getMeta() {
            return meta;
        }
    }

    /**
     * nextCursor is the id to pass as lastMessageId for the next page, null when there is none.
     */
    public static class Meta {

        @Expose
        @SerializedName("nextCursor")
        private Long nextCursor;

        @Expose
        @SerializedName("hasMore")
        private boolean hasMore;

        public Long getNextCursor() {
            return nextCursor;
        }

        public boolean isHasMore() {
            return hasMore;
        }
    }
}
