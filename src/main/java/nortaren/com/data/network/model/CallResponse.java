package nortaren.com.data.network.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model for a started voice or video call.
 */
public class CallResponse {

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
     * The AES-encrypted channel id both sides join and the caller's token for it.
     */
    public static class Data {

        @Expose
        @SerializedName("channelId")
        private String channelId;

        @Expose
        @SerializedName("token")
        private String token;

        public String getChannelId() {
            return channelId;
        }

        public String getToken() {
            return token;
        }
    }
}
