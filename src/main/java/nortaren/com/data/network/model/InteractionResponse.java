package nortaren.com.data.network.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson model for the visitor, like and kiss lists: one entry per user who acted on the current
 * user.
 */
public class InteractionResponse {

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
     * One interaction: the user who acted, with the profile fields the profile screen is opened
     * with. Every value is AES-encrypted; STATUS decrypts to "0" while the current user has not
     * seen it yet.
     */
    public static class Data {

        @Expose
        @SerializedName("STATUS")
        private String status;

        @Expose
        @SerializedName("ID")
        private String userId;

        @Expose
        @SerializedName("USER_NAME")
        private String username;

        @Expose
        @SerializedName("ABOUT")
        private String about;

        @Expose
        @SerializedName("IMAGE_NAME")
        private String profileImage;

        @Expose
        @SerializedName("CITY")
        private String city;

        @Expose
        @SerializedName("BIRTHDAY")
        private String birthday;

        @Expose
        @SerializedName("PHONE_NUMBER")
        private String phoneNumber;

        @Expose
        @SerializedName("HOROSCOPE")
        private String horoscope;

        @Expose
        @SerializedName("GENDER")
        private String gender;

        @Expose
        @SerializedName("PHONE_NUMBER_VISIBILITY")
        private String phoneNumberVisibility;

        @Expose
        @SerializedName("RELATION_TYPE")
        private String relationType;

        @Expose
        @SerializedName("SOCIAL_ACCOUNTS")
        private String socialAccounts;

        @Expose
        @SerializedName("IS_BLOCKED")
        private String isBlocked;

        @Expose
        @SerializedName("SAFE_SEARCH_TYPE")
        private String safeSearchType;

        public String getStatus() {
            return status;
        }

        public String getUserId() {
            return userId;
        }

        public String getUsername() {
            return username;
        }

        public String getAbout() {
            return about;
        }

        public String getProfileImage() {
            return profileImage;
        }

        public String getCity() {
            return city;
        }

        public String getBirthday() {
            return birthday;
        }

        public String getPhoneNumber() {
            return phoneNumber;
        }

        public String getHoroscope() {
            return horoscope;
        }

        public String getGender() {
            return gender;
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

        public String getIsBlocked() {
            return isBlocked;
        }

        public String getSafeSearchType() {
            return safeSearchType;
        }
    }
}
