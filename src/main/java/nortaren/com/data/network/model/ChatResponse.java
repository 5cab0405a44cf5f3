package nortaren.com.data.network.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Answer of the chat list call (one page by page number): the user's conversations, newest first.
 * Its row, Data, is also the row of the paged and since calls.
 */
public class ChatResponse {

    @Expose
    @SerializedName("status")
    private Status status;

    @Expose
    @SerializedName("data")
    private List<Data> data;

    public Status getStatus() {
        return status;
    }

    public List<Data> getData() {
        return data;
    }

    /**
     * One conversation: the other user and the last message. From the REST calls every field but
     * MESSAGE_ID is AES-encrypted (the chat list decrypts them); the socket's conversationUpdate
     * sends the same keys plain. MESSAGE_ID is the id of the last message, userId the other
     * user's id, fromId the sender of the last message, manuelStatus "1" when the other user is
     * online.
     */
    public static class Data {

        @Expose
        @SerializedName("MESSAGE_ID")
        private long messageId;

        @Expose
        @SerializedName("ID")
        private String userId;

        @Expose
        @SerializedName("USER_NAME")
        private String username;

        @Expose
        @SerializedName("IMAGE_NAME")
        private String profileImage;

        @Expose
        @SerializedName("MANUEL_STATUS")
        private String manuelStatus;

        @Expose
        @SerializedName("FROM_ID")
        private String fromId;

        @Expose
        @SerializedName("MESSAGE")
        private String message;

        @Expose
        @SerializedName("CREATION_DATE")
        private String creationDate;

        @Expose
        @SerializedName("UNREAD_COUNT")
        private String unreadCount;

        public Data(long messageId, String userId, String username, String profileImage, String manuelStatus,
                    String fromId, String message, String creationDate, String unreadCount) {
            this.messageId = messageId;
            this.userId = userId;
            this.username = username;
            this.profileImage = profileImage;
            this.manuelStatus = manuelStatus;
            this.fromId = fromId;
            this.message = message;
            this.creationDate = creationDate;
            this.unreadCount = unreadCount;
        }

        public long getMessageId() {
            return messageId;
        }

        public String getUserId() {
            return userId;
        }

        public String getUsername() {
            return username;
        }

        public String getProfileImage() {
            return profileImage;
        }

        public String getManuelStatus() {
            return manuelStatus;
        }

        public String getFromId() {
            return fromId;
        }

        public String getMessage() {
            return message;
        }

        public String getCreationDate() {
            return creationDate;
        }

        public String getUnreadCount() {
            return unreadCount;
        }

        public void setUnreadCount(String unreadCount) {
            this.unreadCount = unreadCount;
        }
    }
}
