/*
 * Gson maps a friend-list or request answer onto a Status block and a list of Data rows, one per
 * user, reading each field from its @SerializedName key. Values stay the encrypted strings
 * received. There are no setters, so a row keeps what Gson gave it, and decrypted text must be
 * held elsewhere.
 */
package nortaren.com.data.network.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson model for one page of the friend list or of the friendship requests.
 */
public class FriendshipResponse {

    @Expose
    @SerializedName("status")
    private Status status;

    /**
     * Null rather than an empty list when the key is absent, so a missing data key and an empty
     * page are two different cases for callers.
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
     * One friend or requester, with the profile fields the chat screen is opened with. Every value
     * is AES-encrypted.
     */
    public static class Data {

        /**
         * The keys match those of FeedResponse.Feed, but Data does not extend it. A row here
         * therefore cannot be passed where a Feed is expected without copying its fields.
         */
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
        @SerializedName("CITY")
        private String city;

        @Expose
        @SerializedName("ABOUT")
        private String about;

        @Expose
        @SerializedName("BIRTHDAY")
        private String birthday;

        @Expose
        @SerializedName("GENDER")
        private String gender;

        @Expose
        @SerializedName("HOROSCOPE")
        private String horoscope;

        @Expose
        @SerializedName("PHONE_NUMBER")
        private String phoneNumber;

        @Expose
        @SerializedName("PHONE_NUMBER_VISIBILITY")
        private String phoneNumberVisibility;

        @Expose
        @SerializedName("RELATION_TYPE")
        private String relationType;

        @Expose
        @SerializedName("SOCIAL_ACCOUNTS")
        private String socialAccounts;

        /**
         * Each getter returns the value as received, and null for any key the row lacked.
         */
        public String getUserId() {
            return userId;
        }

        public String getUsername() {
            return username;
        }

        public String getProfileImage() {
            return profileImage;
        }

        public String getCity() {
            return city;
        }

        public String getAbout() {
            return about;
        }

        public String getBirthday() {
            return birthday;
        }

        public String getGender() {
            return gender;
        }

        public String getHoroscope() {
            return horoscope;
        }

        public String getPhoneNumber() {
            return phoneNumber;
        }

        public String getPhoneNumberVisibility() {
            return phoneNumberVisibility;
        }

        public String getRelationType() {
            return relationType;
        }

        public String getSocialAccounts() {
            return socialAccounts;
        }
    }
}
