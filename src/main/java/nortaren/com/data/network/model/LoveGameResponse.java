/*
 * Gson maps a love game page onto a Status block and a list of Data cards, matching each field to
 * its key by @SerializedName. A card holds seven keys, all kept as the received strings, with
 * getters and no setters.
 */
package nortaren.com.data.network.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson model for one page of love game cards.
 */
public class LoveGameResponse {

    @Expose
    @SerializedName("status")
    private Status status;

    /**
     * Stays null, not an empty list, when the page has no data key.
     */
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
     * One card. Every value is AES-encrypted; IS_PREMIUM and MANUEL_STATUS (online) decrypt to "1"
     * or "0", BIRTHDAY to dd/MM/yyyy.
     */
    public static class Data {

        @Expose
        @SerializedName("ID")
        private String id;

        @Expose
        @SerializedName("USER_NAME")
        private String userName;

        @Expose
        @SerializedName("CITY")
        private String city;

        @Expose
        @SerializedName("BIRTHDAY")
        private String birthday;

        @Expose
        @SerializedName("IMAGE_NAME")
        private String profileImage;

        @Expose
        @SerializedName("IS_PREMIUM")
        private String isPremium;

        @Expose
        @SerializedName("MANUEL_STATUS")
        private String manuelStatus;

        /**
         * The id is kept as text like every other value, so it must be decrypted before it is used
         * as a number or compared with another id.
         */
        public String getId() {
            return id;
        }

        public String getUserName() {
            return userName;
        }

        public String getCity() {
            return city;
        }

        /**
         * Still encrypted here, so parsing it as a date works only on the decrypted text.
         */
        public String getBirthday() {
            return birthday;
        }

        public String getProfileImage() {
            return profileImage;
        }

        public String getIsPremium() {
            return isPremium;
        }

        public String getManuelStatus() {
            return manuelStatus;
        }
    }
}
