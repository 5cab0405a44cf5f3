package nortaren.com.data;

import nortaren.com.data.network.ApiHelper;
import nortaren.com.data.prefs.PreferencesHelper;

/**
 * The single data facade: every network call of ApiHelper, every stored value of PreferencesHelper,
 * and the composite session updates that write both.
 */
public interface DataManager extends ApiHelper, PreferencesHelper {

    void updateApiHeaderUserId(String userId);

    void updatePublicApiHeader(String basicAuth);

    void updateAuthToken(String accessToken, int authAit, int authExp, String refreshToken, String secretKey, String anonymousUserId);

    void setUserAsLoggedOut();

    void updateUserInfo(LoggedInMode loggedInMode, String currentUserName, String currentBirthday,
                        String currentPhoneNumber, String currentEmailAddress,
                        String currentCity, String currentHoroscope, Gender currentGender,
                        ActiveStatus currentPhoneNumberStatus, String currentAbout, String currentProfileImage,
                        String currentRelationType, String currentSocialAccounts,
                        ActiveStatus currentPremiumStatus, String password);

    void updatePremiumInfo(String premiumPurchasedToken, String premiumOrderId, String premiumSubscription);

    void updateNotificationToken(String notificationToken);

    void updatePremiumStatus(ActiveStatus activeStatus);

    /**
     * Stored as its int; 0 means logged out (NotificationReceivedHandler tests "!= 0"). The other
     * values tell how the user signed in: with Google, with Facebook, or with the app's own
     * account (phone number or e-mail address and password).
     */
    enum LoggedInMode {

        LOGGED_IN_MODE_LOGGED_OUT(0),
        LOGGED_IN_MODE_GOOGLE(1),
        LOGGED_IN_MODE_FB(2),
        LOGGED_IN_MODE_SERVER(3);

        private final int mType;

        LoggedInMode(int type) {
            mType = type;
        }

        public int getType() {
            return mType;
        }
    }

    /**
     * Stored and sent as "MALE" / "FEMALE".
     */
    enum Gender {

        GENDER_MALE("MALE"),
        GENDER_FEMALE("FEMALE");

        private final String mType;

        Gender(String type) {
            mType = type;
        }

        public String getType() {
            return mType;
        }

        public static Gender fromString(String type) {
            for (Gender gender : values()) {
                if (gender.mType.equalsIgnoreCase(type)) {
                    return gender;
                }
            }
            return GENDER_MALE;
        }
    }

    /**
     * Stored as its int; the premium flag is read back as "== 1" and as a VerifyStatus index.
     */
    enum ActiveStatus {

        STATUS_PASSIVE(0),
        STATUS_ACTIVE(1);

        private final int mType;

        ActiveStatus(int type) {
            mType = type;
        }

        public int getType() {
            return mType;
        }

        public static ActiveStatus fromString(String type) {
            return "1".equals(type) ? STATUS_ACTIVE : STATUS_PASSIVE;
        }
    }

    /**
     * Its ordinals line up with ActiveStatus: index 1 is STATUS_ACTIVE.
     */
    enum VerifyStatus {

        STATUS_PASSIVE(0),
        STATUS_ACTIVE(1);

        private final int mType;

        VerifyStatus(int type) {
            mType = type;
        }

        public int getType() {
            return mType;
        }
    }

    /**
     * What coins are spent on, sent to the server as getType().
     */
    enum ConsumptionType {

        BLUR("blur"),
        GIFT("gift"),
        SOCIAL("social"),
        VIDEO_CALL("videoCall"),
        VOICE_CALL("voiceCall");

        private final String mType;

        ConsumptionType(String type) {
            mType = type;
        }

        public String getType() {
            return mType;
        }
    }
}
