package nortaren.com.data.network.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model for the answer to restoring the purchases stored on the device.
 */
public class InAppPurchaseRestoreResponse {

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
     * AES-encrypted values as the backend reports them after the restore: whether premium is
     * active, the coins that are active and the coins used.
     */
    public static class Data {

        @Expose
        @SerializedName("premiumActive")
        private String premiumActive;

        @Expose
        @SerializedName("tokenActive")
        private String tokenActive;

        @Expose
        @SerializedName("tokenUsed")
        private String tokenUsed;

        public String getPremiumActive() {
            return premiumActive;
        }

        public String getTokenActive() {
            return tokenActive;
        }

        public String getTokenUsed() {
            return tokenUsed;
        }
    }
}
