package nortaren.com.data.network.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model for the badge counts of the main screen.
 */
public class NotificationResponse {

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
     * AES-encrypted values: the unread message count, the count of unseen visits, likes, kisses
     * and requests, and "1" when a discounted product is on offer.
     */
    public static class Data {

        @Expose
        @SerializedName("unReadMessageCount")
        private String unReadMessageCount;

        @Expose
        @SerializedName("unSeenOther")
        private String unSeenOther;

        @Expose
        @SerializedName("isDiscountedProduct")
        private String isDiscountedProduct;

        public String getUnReadMessageCount() {
            return unReadMessageCount;
        }

        public String getUnSeenOther() {
            return unSeenOther;
        }

        public String getIsDiscountedProduct() {
            return isDiscountedProduct;
        }
    }
}
