package nortaren.com.data.network.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Answer of the login and register calls: the signed-in session (plain, like AuthResponse) and
 * the user's profile row, whose values are AES-encrypted with the session's new secret key.
 */
public class LoginResponse {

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
     * The session now bound to the user: tokens, their issue and expiry times in epoch seconds,
     * the user's secret key, the anonymous id and the user's id, plus the profile row.
     */
    public static class Data {

        @Expose
        @SerializedName("accessToken")
        private String accessToken;

        @Expose
        @SerializedName("iat")
        private int iat;

        @Expose
        @SerializedName("exp")
        private int exp;

        @Expose
        @SerializedName("refreshToken")
        private String refreshToken;

        @Expose
        @SerializedName("secretKey")
        private String secretKey;

        @Expose
        @SerializedName("anonymousUserId")
        private String anonymousUserId;

        @Expose
        @SerializedName("userId")
        private String userId;

        @Expose
        @SerializedName("user")
        private User user;

        public String getAccessToken() {
            return accessToken;
        }

        public int getIat() {
            return iat;
        }

        public int getExp() {
            return exp;
        }

        public String getRefreshToken() {
            return refreshToken;
        }

        public String getSecretKey() {
            return secretKey;
        }

        public String getAnonymousUserId() {
            return anonymousUserId;
        }

        public String getUserId() {
            return userId;
        }

        public User getUser() {
            return user;
        }
    }

    /**
     * The signed-in user's profile; every value is encrypted.
     */
    public static class User {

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
        private String socialAccounts;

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

        public String getIsPremium() {
            return isPremium;
        }

        public String getSocialAccounts() {
            return socialAccounts;
        }
    }
}
