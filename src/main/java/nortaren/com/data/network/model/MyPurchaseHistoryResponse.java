/*
 * Holds the parsed JSON of a purchase-history reply: a top-level status and a Data block, which
 * carries a Balance record, two lists of Product records and a few account flags. Gson fills each
 * field from the key named in @SerializedName, so a key missing from the JSON leaves the field
 * null, or false for the booleans. Product and Balance also implement Parcelable, so single
 * records can be passed between Android components. Each writes its strings in a fixed order, and
 * its Parcel constructor reads them back in that same order. Data itself is not Parcelable, so a
 * whole reply cannot be parcelled as is.
 */
package nortaren.com.data.network.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Top-level reply object; either field can be null if the JSON lacks its key, so check getData()
 * before reading nested values.
 */
public class MyPurchaseHistoryResponse {

    @Expose
    @SerializedName("status")
    private Status status;

    @Expose
    @SerializedName("data")
    private Data data;

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public Status getStatus() {
        return status;
    }

    public void setStatus(Status status) {
        this.status = status;
    }


    /**
     * Payload of the reply. Both product lists stay null, not empty, when the JSON omits them, so
     * callers need a null check before iterating; an empty JSON array gives an empty list.
     */
    public static class Data {

        @Expose
        @SerializedName("balance")
        private Balance balance;

        /**
         * One-off purchases and subscriptions share the Product shape, so they are told apart only
         * by which list holds them.
         */
        @Expose
        @SerializedName("inAppPurchase")
        private List<Product> inAppPurchase;

        @Expose
        @SerializedName("subs")
        private List<Product> subs;

        /**
         * A missing key leaves false here, which cannot be told apart from an explicit false in
         * the JSON.
         */
        @Expose
        @SerializedName("fullProfile")
        private boolean fullProfile;

        @Expose
        @SerializedName("country")
        private String country;

        @Expose
        @SerializedName("isDma")
        private boolean isDma;

        public List<Product> getInAppPurchase() {
            return inAppPurchase;
        }

        public void setInAppPurchase(List<Product> inAppPurchase) {
            this.inAppPurchase = inAppPurchase;
        }

        public List<Product> getSubs() {
            return subs;
        }

        public void setSubs(List<Product> subs) {
            this.subs = subs;
        }


        public Balance getBalance() {
            return balance;
        }

        public void setBalance(Balance balance) {
            this.balance = balance;
        }


        public boolean isFullProfile() {
            return fullProfile;
        }

        public void setFullProfile(boolean fullProfile) {
            this.fullProfile = fullProfile;
        }

        public String getCountry() {
            return country;
        }

        public void setCountry(String country) {
            this.country = country;
        }

        public boolean isDma() {
            return isDma;
        }

        public void setDma(boolean dma) {
            isDma = dma;
        }
    }

    /**
     * One purchase record. All five values arrive as strings, including PRICE and CREATION_DATE,
     * so callers parse them themselves. The only constructor reads from a Parcel, so instances
     * come from JSON parsing or from CREATOR.
     */
    public static class Product implements Parcelable {

        @Expose
        @SerializedName("ORDER_ID")
        private String orderId;

        @Expose
        @SerializedName("PRODUCT_ID")
        private String productId;

        @Expose
        @SerializedName("PRICE")
        private String price;

        @Expose
        @SerializedName("PURCHASES_STATUS")
        private String purchaseStatus;

        @Expose
        @SerializedName("CREATION_DATE")
        private String creationDate;

        /**
         * Reads the five strings in exactly the order writeToParcel writes them. Parcel stores no
         * field names, so a reordered read shifts values: swapping the first two reads would put
         * the product id into orderId. A null written by writeString reads back as null.
         */
        protected Product(Parcel in) {
            orderId = in.readString();
            productId = in.readString();
            price = in.readString();
            purchaseStatus = in.readString();
            creationDate = in.readString();
        }

        /**
         * This order is the wire format shared with the Parcel constructor; a new field must be
         * added at the same position in both. The flags argument is not used.
         */
        @Override
        public void writeToParcel(Parcel parcel, int i) {
            parcel.writeString(orderId);
            parcel.writeString(productId);
            parcel.writeString(price);
            parcel.writeString(purchaseStatus);
            parcel.writeString(creationDate);
        }

        /**
         * 0 means the parcelled content holds no file descriptors.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Android looks up this public static CREATOR field by name to rebuild a Product from a
         * Parcel; newArray lets the framework allocate typed arrays when reading lists or arrays
         * of Products.
         */
        public static final Creator<Product> CREATOR = new Creator<Product>() {
            @Override
            public Product createFromParcel(Parcel in) {
                return new Product(in);
            }

            @Override
            public Product[] newArray(int size) {
                return new Product[size];
            }
        };

        public String getOrderId() {
            return orderId;
        }

        public void setOrderId(String orderId) {
            this.orderId = orderId;
        }

        public String getProductId() {
            return productId;
        }

        public void setProductId(String productId) {
            this.productId = productId;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getPurchaseStatus() {
            return purchaseStatus;
        }

        public void setPurchaseStatus(String purchaseStatus) {
            this.purchaseStatus = purchaseStatus;
        }

        public String getCreationDate() {
            return creationDate;
        }

        public void setCreationDate(String creationDate) {
            this.creationDate = creationDate;
        }
    }

    /**
     * Account counters and status values. Every value, the numeric balances included, is a String,
     * so callers convert before doing arithmetic and must handle null when a key is absent.
     */
    public static class Balance implements Parcelable {

        @Expose
        @SerializedName("COINS_BALANCE")
        private String coinsBalance;

        @Expose
        @SerializedName("SPENT_COINS")
        private String spentCoins;

        @Expose
        @SerializedName("COINS_NO_GIFT_BALANCE")
        private String coinsNoGiftBalance;

        @Expose
        @SerializedName("COINS_GIFT_BALANCE")
        private String coinsGiftBalance;

        @Expose
        @SerializedName("IS_PREMIUM")
        private String premiumStatus;

        @Expose
        @SerializedName("BLUR_STATUS")
        private String blurStatus;

        @Expose
        @SerializedName("INSTAGRAM_BALANCE")
        private String InstagramBalance;

        @Expose
        @SerializedName("FACEBOOK_BALANCE")
        private String facebookBalance;

        @Expose
        @SerializedName("WHATSAPP_BALANCE")
        private String whatsappBalance;

        @Expose
        @SerializedName("SUPER_LIKE_BALANCE")
        private String superLikeBalance;



        @Expose
        @SerializedName("BOOST_BALANCE")
        private String boostBalance;

        /**
         * Read order differs from declaration order: premiumStatus first, then blurStatus, the
         * three social balances, the four coin values, superLikeBalance and boostBalance. It
         * matches writeToParcel string for string; for example, the sixth string read goes to
         * coinsBalance because coinsBalance is the sixth written.
         */
        protected Balance(Parcel in) {
            premiumStatus = in.readString();
            blurStatus = in.readString();
            InstagramBalance = in.readString();
            facebookBalance = in.readString();
            whatsappBalance = in.readString();
            coinsBalance = in.readString();
            coinsNoGiftBalance = in.readString();
            coinsGiftBalance = in.readString();
            spentCoins = in.readString();
            superLikeBalance = in.readString();
            boostBalance = in.readString();
        }

        public static final Creator<Balance> CREATOR = new Creator<Balance>() {
            @Override
            public Balance createFromParcel(Parcel in) {
                return new Balance(in);
            }

            @Override
            public Balance[] newArray(int size) {
                return new Balance[size];
            }
        };

        public String getPremiumStatus() {
            return premiumStatus;
        }

        public void setPremiumStatus(String premiumStatus) {
            this.premiumStatus = premiumStatus;
        }


        public String getBlurStatus() {
            return blurStatus;
        }

        public void setBlurStatus(String blurStatus) {
            this.blurStatus = blurStatus;
        }


        public String getInstagramBalance() {
            return InstagramBalance;
        }

        public void setInstagramBalance(String instagramBalance) {
            InstagramBalance = instagramBalance;
        }

        public String getFacebookBalance() {
            return facebookBalance;
        }

        public void setFacebookBalance(String facebookBalance) {
            this.facebookBalance = facebookBalance;
        }

        public String getWhatsappBalance() {
            return whatsappBalance;
        }

        public void setWhatsappBalance(String whatsappBalance) {
            this.whatsappBalance = whatsappBalance;
        }


        public String getCoinsBalance() {
            return coinsBalance;
        }

        public void setCoinsBalance(String coinsBalance) {
            this.coinsBalance = coinsBalance;
        }

        public String getCoinsNoGiftBalance() {
            return coinsNoGiftBalance;
        }

        public void setCoinsNoGiftBalance(String coinsNoGiftBalance) {
            this.coinsNoGiftBalance = coinsNoGiftBalance;
        }

        public String getCoinsGiftBalance() {
            return coinsGiftBalance;
        }

        public void setCoinsGiftBalance(String coinsGiftBalance) {
            this.coinsGiftBalance = coinsGiftBalance;
        }

        public String getSpentCoins() {
            return spentCoins;
        }

        public void setSpentCoins(String spentCoins) {
            this.spentCoins = spentCoins;
        }


        public String getSuperLikeBalance() {
            return superLikeBalance;
        }

        public void setSuperLikeBalance(String superLikeBalance) {
            this.superLikeBalance = superLikeBalance;
        }

        public String getBoostBalance() {
            return boostBalance;
        }

        public void setBoostBalance(String boostBalance) {
            this.boostBalance = boostBalance;
        }

        /**
         * As in Product, 0 means no file descriptors.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes the eleven strings in the sequence the Parcel constructor reads them. A field
         * added to the class must be appended in both places or it is lost on a round trip, and a
         * mismatch in order puts later values into the wrong fields without any error.
         */
        @Override
        public void writeToParcel(Parcel parcel, int i) {
            parcel.writeString(premiumStatus);
            parcel.writeString(blurStatus);
            parcel.writeString(InstagramBalance);
            parcel.writeString(facebookBalance);
            parcel.writeString(whatsappBalance);
            parcel.writeString(coinsBalance);
            parcel.writeString(coinsNoGiftBalance);
            parcel.writeString(coinsGiftBalance);
            parcel.writeString(spentCoins);
            parcel.writeString(superLikeBalance);
            parcel.writeString(boostBalance);
        }
    }
}
