/*
 * Gson maps the profile answer onto a Status block and one Data object. LoginResponse.Data reuses
 * this Data class for its user field, so a key change here affects both answers. Several Java
 * names differ from their keys: SOCIAL_ACCOUNTS is read into accounts, COINS_BALANCE into
 * tokenBalance, COINS_GIFT_BALANCE into tokenGiftBalance, and SPENT_COINS into tokenSpent. Values
 * are kept as the received strings and have getters only.
 */
package nortaren.com.data.network.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model for the current user's own profile, balances and call fee. The login and register
 * calls carry the same row.
 */
public class ProfileInfoResponse {

    @Expose
    @SerializedName("status")
    private Status status;

    /**
     * One object, not a list, since the answer describes a single user.
     */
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
     * Every value is AES-encrypted text. IS_PREMIUM decrypts to "1" or "0" and decides the stored
     * premium status; the balances and the fee decrypt to whole numbers.
     */
    public static class Data {

        @Expose
        @SerializedName("ID")
        private String id;

        @Expose
        @SerializedName("USER_NAME")
        private String userName;

        @Expose
        @SerializedName("BIRTHDAY")
        private String birthday;

        @Expose
        @SerializedName("PHONE_NUMBER")
        private String phoneNumber;

        @Expose
        @SerializedName("EMAIL_ADDRESS")
        private String emailAddress;

        @Expose
        @SerializedName("CITY")
        private String city;

        @Expose
        @SerializedName("HOROSCOPE")
        private String horoscope;

        @Expose
        @SerializedName("GENDER")
        private String gender;

        @Expose
        @SerializedName("ABOUT")
        private String about;

        @Expose
        @SerializedName("IMAGE_NAME")
        private String imageName;

        @Expose
        @SerializedName("IS_PREMIUM")
        private String isPremium;

        @Expose
        @SerializedName("SOCIAL_ACCOUNTS")
        private String accounts;

        /**
         * Held as a string because it arrives encrypted. After decryption it still has to be
         * parsed, so a decrypted "120" becomes 120 through Integer.parseInt.
         */
        @Expose
        @SerializedName("COINS_BALANCE")
        private String tokenBalance;

        @Expose
        @SerializedName("COINS_GIFT_BALANCE")
        private String tokenGiftBalance;

        @Expose
        @SerializedName("CALL_UNIT_FEE")
        private String callUnitFee;

        @Expose
        @SerializedName("SPENT_COINS")
        private String tokenSpent;

        /**
         * With no setters, each getter returns exactly what Gson read, and null for any key the
         * answer lacked.
         */
        public String getId() {
            return id;
        }

        public String getUserName() {
            return userName;
        }

        public String getBirthday() {
            return birthday;
        }

        public String getPhoneNumber() {
            return phoneNumber;
        }

        public String getEmailAddress() {
            return emailAddress;
        }

        public String getCity() {
            return city;
        }

        public String getHoroscope() {
            return horoscope;
        }

        public String getGender() {
            return gender;
        }

        public String getAbout() {
            return about;
        }

        public String getImageName() {
            return imageName;
        }

        /**
         * The stored text is the encrypted form, so it has to be decrypted before it is compared
         * with "1".
         */
        public String getIsPremium() {
            return isPremium;
        }

        public String getAccounts() {
            return accounts;
        }

        public String getTokenBalance() {
            return tokenBalance;
        }

        public String getTokenGiftBalance() {
            return tokenGiftBalance;
        }

        public String getCallUnitFee() {
            return callUnitFee;
        }

        public String getTokenSpent() {
            return tokenSpent;
        }
    }
}
