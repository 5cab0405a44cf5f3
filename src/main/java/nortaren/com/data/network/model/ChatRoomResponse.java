package nortaren.com.data.network.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson model for the messages of one chat room, oldest first.
 */
public class ChatRoomResponse {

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
     * One message. From the server every field but the id is AES-encrypted; the presenter
     * decrypts them and marks the row with id "-1", the id the adapter also gives messages it adds
     * itself. meID is the sender's user id, otherID the receiver's.
     */
    public static class Data {

        @Expose
        @SerializedName("ID")
        private String id;

        @Expose
        @SerializedName("FROM_ID")
        private String meID;

        @Expose
        @SerializedName("TO_ID")
        private String otherID;

        @Expose
        @SerializedName("MESSAGE")
        private String message;

        @Expose
        @SerializedName("CREATION_DATE")
        private String creationDate;

        public Data(String id, String meID, String otherID, String message, String creationDate) {
            this.id = id;
            this.meID = meID;
            this.otherID = otherID;
            this.message = message;
            this.creationDate = creationDate;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getMeID() {
            return meID;
        }

        public void setMeID(String meID) {
            this.meID = meID;
        }

        public String getMessage() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public String getCreationDate() {
            return creationDate;
        }

        public void setCreationDate(String creationDate) {
            this.creationDate = creationDate;
        }
    }
}
