/*
 * Keeps the app's session, profile, premium, notification-setting, balance and remembered-login
 * values in one private SharedPreferences file, with a getter/setter pair for each key. The
 * constructor opens the file once, and every accessor uses that same mPrefs instance, so a later
 * getter sees a value written by any setter without reloading. Each setter opens a fresh editor
 * and applies it. Each getter falls back to a fixed default when its key has never been written.
 * Setters that take an enum store its getType() value, and most of the matching getters return
 * that raw value rather than the enum. The saved-credential keys form a separate group that can be
 * cleared together.
 */
package nortaren.com.data.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import javax.inject.Inject;
import javax.inject.Singleton;

import nortaren.com.data.DataManager;
import nortaren.com.di.ApplicationContext;
import nortaren.com.di.PreferenceInfo;

/**
 * Scoped as a singleton, so each consumer in the injection scope gets the same instance and the
 * same preference map. The class holds no other mutable state.
 */
@Singleton
public class AppPreferencesHelper implements PreferencesHelper {
    /**
     * Each constant's string is the literal key its value is stored under in the file. Changing a
     * string strands the entry already stored under the old key, and the getter then falls back to
     * its default. Each key is always written and read with a single type (string, int or
     * boolean). Reading a key with a type other than the one it was stored with makes
     * SharedPreferences throw ClassCastException.
     */
    private static final String PREF_KEY_ACCESS_TOKEN = "PREF_KEY_ACCESS_TOKEN";
    private static final String PREF_KEY_REFRESH_TOKEN = "PREF_KEY_REFRESH_TOKEN";
    /**
     * Public, unlike most keys here, so code outside this class can refer to it directly; it still
     * names an entry in the same file that this class reads and writes.
     */
    public static final String PREF_KEY_SECRET_KEY = "PREF_KEY_SECRET_KEY";
    private static final String PREF_KEY_ANONYMOUS_USER_ID = "PREF_KEY_ANONYMOUS_USER_ID";
    private static final String PREF_KEY_AUTH_AIT = "PREF_KEY_AUTH_AIT";
    private static final String PREF_KEY_AUTH_EXP = "PREF_KEY_AUTH_EXP";
    /**
     * Public, like the secret-key constant, and holds the int written by
     * setCurrentUserLoggedInMode.
     */
    public static final String PREF_KEY_LOGGED_IN_MODE = "PREF_KEY_LOGGED_IN_MODE";
    private static final String PREF_KEY_PROFILE_STATE = "PREF_KEY_PROFILE_STATE";
    private static final String PREF_KEY_USER_ID = "PREF_KEY_USER_ID";
    private static final String PREF_KEY_USER_NAME = "PREF_KEY_USER_NAME";
    private static final String PREF_KEY_BIRTHDAY = "PREF_KEY_BIRTHDAY";
    private static final String PREF_KEY_PHONE_NUMBER = "PREF_KEY_PHONE_NUMBER";
    private static final String PREF_KEY_EMAIL_ADDRESS = "PREF_KEY_EMAIL_ADDRESS";
    private static final String PREF_KEY_PASSWORD = "PREF_KEY_PASSWORD";
    private static final String PREF_KEY_CITY = "PREF_KEY_CITY";
    private static final String PREF_KEY_HOROSCOPE = "PREF_KEY_HOROSCOPE";
    private static final String PREF_KEY_GENDER = "PREF_KEY_GENDER";
    private static final String PREF_KEY_PHONE_NUMBER_STATUS = "PREF_KEY_PHONE_NUMBER_STATUS";
    private static final String PREF_KEY_ABOUT = "PREF_KEY_ABOUT";
    private static final String PREF_KEY_PROFILE_IMAGE = "PREF_KEY_PROFILE_IMAGE";
    private static final String PREF_KEY_RELATION_TYPE = "PREF_KEY_RELATION_TYPE";
    private static final String PREF_KEY_PREMIUM_STATUS = "PREF_KEY_PREMIUM_STATUS";
    private static final String PREF_KEY_PREMIUM_PLAY_DENIED = "PREF_KEY_PREMIUM_PLAY_DENIED";
    private static final String PREF_KEY_PREMIUM_START_DATE = "PREF_KEY_PREMIUM_START_DATE";
    private static final String PREF_KEY_PREMIUM_STOP_DATE = "PREF_KEY_PREMIUM_STOP_DATE";
    private static final String PREF_KEY_PREMIUM_MANUEL_STATUS = "PREF_KEY_PREMIUM_MANUEL_STATUS";
    private static final String PREF_KEY_ABOUT_VERIFY_STATUS = "PREF_KEY_ABOUT_VERIFY_STATUS";
    private static final String PREF_KEY_NAME_VERIFY_STATUS = "PREF_KEY_NAME_VERIFY_STATUS";
    private static final String PREF_KEY_IMAGE_VERIFY_STATUS = "PREF_KEY_IMAGE_VERIFY_STATUS";
    private static final String PREF_KEY_NOTIFICATION_TOKEN = "PREF_KEY_NOTIFICATION_TOKEN";
    /**
     * The sound, vibration and messages setting keys are public, while the other
     * notification-setting keys stay private to this class.
     */
    public static final String PREF_KEY_NOTIFICATION_SETTINGS_SOUND = "PREF_KEY_NOTIFICATION_SETTINGS_SOUND";
    public static final String PREF_KEY_NOTIFICATION_SETTINGS_VIBRATION = "PREF_KEY_NOTIFICATION_SETTINGS_VIBRATION";
    private static final String PREF_KEY_NOTIFICATION_SETTINGS_VISITORS = "PREF_KEY_NOTIFICATION_SETTINGS_VISITORS";
    private static final String PREF_KEY_NOTIFICATION_SETTINGS_KISSES = "PREF_KEY_NOTIFICATION_SETTINGS_KISSES";
    private static final String PREF_KEY_NOTIFICATION_SETTINGS_LOVE_GAME = "PREF_KEY_NOTIFICATION_SETTINGS_LOVE_GAME";
    private static final String PREF_KEY_NOTIFICATION_SETTINGS_FRIENDSHIP = "PREF_KEY_NOTIFICATION_SETTINGS_FRIENDSHIP";
    public static final String PREF_KEY_NOTIFICATION_SETTINGS_MESSAGES = "PREF_KEY_NOTIFICATION_SETTINGS_MESSAGES";
    private static final String PREF_KEY_COINS_BALANCE = "PREF_KEY_COINS_BALANCE";
    private static final String PREF_KEY_SUPERLIKE_BALANCE = "PREF_KEY_SUPERLIKE_BALANCE";
    private static final String PREF_KEY_BOOST_BALANCE = "PREF_KEY_BOOST_BALANCE";
    private static final String PREF_KEY_VISITOR_UNSEEN = "PREF_KEY_VISITOR_UNSEEN";
    private static final String PREF_KEY_GALLERY_CACHE = "PREF_KEY_GALLERY_CACHE";
    private static final String PREF_KEY_VISITOR_COUNT = "PREF_KEY_VISITOR_COUNT";
    private static final String PREF_KEY_COINS_GIFT_BALANCE = "PREF_KEY_COINS_GIFT_BALANCE";
    private static final String PREF_KEY_CALL_UNIT_FEE = "PREF_KEY_CALL_UNIT_FEE";
    private static final String PREF_KEY_COINS_SPENT = "PREF_KEY_COINS_SPENT";
    /**
     * The SAVED_ keys are a second set, separate from the current-session keys above. A saved
     * access token and the current access token are independent entries, and only this group is
     * removed by clearSavedCredentials.
     */
    private static final String PREF_KEY_SAVED_USERNAME = "PREF_KEY_SAVED_USERNAME";
    private static final String PREF_KEY_SAVED_PASSWORD = "PREF_KEY_SAVED_PASSWORD";
    private static final String PREF_KEY_SAVED_USER_ID = "PREF_KEY_SAVED_USER_ID";
    private static final String PREF_KEY_SAVED_ACCESS_TOKEN = "PREF_KEY_SAVED_ACCESS_TOKEN";
    private static final String PREF_KEY_SAVED_REFRESH_TOKEN = "PREF_KEY_SAVED_REFRESH_TOKEN";
    private static final String PREF_KEY_SAVED_SECRET_KEY = "PREF_KEY_SAVED_SECRET_KEY";
    private static final String PREF_KEY_SAVED_ANONYMOUS_USER_ID = "PREF_KEY_SAVED_ANONYMOUS_USER_ID";
    private static final String PREF_KEY_IMAGE_PREMIUM_ORDER_ID = "PREF_KEY_IMAGE_PREMIUM_ORDER_ID";
    private static final String PREF_KEY_IMAGE_PREMIUM_SUBSCRIPTION = "PREF_KEY_IMAGE_PREMIUM_SUBSCRIPTION";
    private static final String PREF_KEY_IMAGE_PREMIUM_TOKEN = "PREF_KEY_IMAGE_PREMIUM_TOKEN";
    private static final String PREF_KEY_DARK_MODE = "PREF_KEY_DARK_MODE";
    private static final String PREF_KEY_SOCIAL_ACCOUNTS = "PREF_KEY_SOCIAL_ACCOUNTS";
    private static final String PREF_KEY_DRAFT_USERNAME = "PREF_KEY_DRAFT_USERNAME";
    private static final String PREF_KEY_SOCIAL_LOGIN_USER_NAME = "PREF_KEY_SOCIAL_LOGIN_USER_NAME";
    /**
     * The single backing store for every accessor; it is assigned once in the constructor and
     * never reassigned.
     */
    private final SharedPreferences mPrefs;

    @Inject
    public AppPreferencesHelper(@ApplicationContext Context context, @PreferenceInfo String prefFileName) {
        // Both arguments come from the injector under qualifier annotations. MODE_PRIVATE limits
        // the file to the calling app. Within a process, Context returns the same cached
        // SharedPreferences object for the same file name.
        mPrefs = context.getSharedPreferences(prefFileName, Context.MODE_PRIVATE);
    }

    @Override
    public void setPremiumOrderId(String premiumOrderId) {
        // apply() updates the in-memory map at once, so the next getter call sees the value. It
        // then writes to disk asynchronously and reports no failure. Passing null for a string
        // removes the key, after which getPremiumOrderId returns its null default again.
        mPrefs.edit().putString(PREF_KEY_IMAGE_PREMIUM_ORDER_ID, premiumOrderId).apply();
    }

    @Override
    public String getPremiumOrderId() {
        // Returns null until an order id has been stored.
        return mPrefs.getString(PREF_KEY_IMAGE_PREMIUM_ORDER_ID, null);
    }

    @Override
    public void setPremiumSubscription(String premiumSubscription) {
        // Same pattern as the order id: a null subscription removes the entry instead of storing a
        // value.
        mPrefs.edit().putString(PREF_KEY_IMAGE_PREMIUM_SUBSCRIPTION, premiumSubscription).apply();
    }

    @Override
    public String getPremiumSubscription() {
        return mPrefs.getString(PREF_KEY_IMAGE_PREMIUM_SUBSCRIPTION, null);
    }

    @Override
    public void setPremiumPurchasedToken(String purchasedToken) {
        mPrefs.edit().putString(PREF_KEY_IMAGE_PREMIUM_TOKEN, purchasedToken).apply();
    }

    @Override
    public String getPremiumPurchasedToken() {
        // Returns null when no purchase token has been stored.
        return mPrefs.getString(PREF_KEY_IMAGE_PREMIUM_TOKEN, null);
    }

    @Override
    public int getCurrentUserLoggedInMode() {
        // Returns the raw int that was stored, not the LoggedInMode enum. When nothing is stored,
        // the caller gets the logged-out type, so a preference file with no entry reads as logged
        // out.
        return mPrefs.getInt(PREF_KEY_LOGGED_IN_MODE, DataManager.LoggedInMode.LOGGED_IN_MODE_LOGGED_OUT.getType());
    }

    @Override
    public void setCurrentUserLoggedInMode(DataManager.LoggedInMode loggedInMode) {
        // Stores only loggedInMode.getType(). A null argument throws NullPointerException when
        // getType() is evaluated, before putInt or apply runs, so nothing is written.
        mPrefs.edit().putInt(PREF_KEY_LOGGED_IN_MODE, loggedInMode.getType()).apply();
    }

    @Override
    public void setDarkMode(boolean mode) {
        mPrefs.edit().putBoolean(PREF_KEY_DARK_MODE, mode).apply();
    }

    @Override
    public boolean isDarkMode() {
        // Reads false until setDarkMode has stored a value.
        return mPrefs.getBoolean(PREF_KEY_DARK_MODE, false);
    }

    @Override
    public void setProfileState(int profileState) {
        mPrefs.edit().putInt(PREF_KEY_PROFILE_STATE, profileState).apply();
    }

    @Override
    public int getProfileState() {
        // Reads 0 when no state has been stored; this class gives the int no other meaning.
        return mPrefs.getInt(PREF_KEY_PROFILE_STATE, 0);
    }

    @Override
    public String getCurrentAccessToken() {
        // Returns null when no token has been stored, or after a null was set, since that removes
        // the key.
        return mPrefs.getString(PREF_KEY_ACCESS_TOKEN, null);
    }

    @Override
    public void setCurrentAccessToken(String accessToken) {
        mPrefs.edit().putString(PREF_KEY_ACCESS_TOKEN, accessToken).apply();
    }

    @Override
    public String getCurrentRefreshToken() {
        return mPrefs.getString(PREF_KEY_REFRESH_TOKEN, null);
    }

    @Override
    public void setCurrentRefreshToken(String refreshToken) {
        mPrefs.edit().putString(PREF_KEY_REFRESH_TOKEN, refreshToken).apply();
    }


    @Override
    public String getCurrentAnonymousUserId() {
        // The anonymous user id is kept under its own key, separate from the current user id and
        // from the saved anonymous id.
        return mPrefs.getString(PREF_KEY_ANONYMOUS_USER_ID, null);
    }

    @Override
    public void setCurrentAnonymousUserId(String anonymousUserId) {
        mPrefs.edit().putString(PREF_KEY_ANONYMOUS_USER_ID, anonymousUserId).apply();
    }

    @Override
    public String getCurrentSecretKey() {
        // Read under the public PREF_KEY_SECRET_KEY constant, so code outside this class can reach
        // the same entry.
        return mPrefs.getString(PREF_KEY_SECRET_KEY, null);
    }

    @Override
    public void setCurrentSecretKey(String secretKey) {
        mPrefs.edit().putString(PREF_KEY_SECRET_KEY, secretKey).apply();
    }

    @Override
    public int getCurrentAuthAit() {
        // Falls back to 90, not 0, when unset. getCurrentAuthExp uses the same fallback, so a file
        // holding neither key reports 90 for both.
        return mPrefs.getInt(PREF_KEY_AUTH_AIT, 90);
    }

    @Override
    public void setCurrentAuthAit(int ait) {
        mPrefs.edit().putInt(PREF_KEY_AUTH_AIT, ait).apply();
    }

    @Override
    public int getCurrentAuthExp() {
        return mPrefs.getInt(PREF_KEY_AUTH_EXP, 90);
    }

    @Override
    public void setCurrentAuthExp(int exP) {
        // Stores the int as given. No range check is made, and no check links it to the value
        // under PREF_KEY_AUTH_AIT.
        mPrefs.edit().putInt(PREF_KEY_AUTH_EXP, exP).apply();
    }


    @Override
    public String getCurrentUserId() {
        // Returns null when no user id has been stored. This key is separate from
        // PREF_KEY_SAVED_USER_ID, which getSavedUserId reads.
        return mPrefs.getString(PREF_KEY_USER_ID, null);
    }

    @Override
    public void setCurrentUserId(String userId) {
        mPrefs.edit().putString(PREF_KEY_USER_ID, userId).apply();
    }

    @Override
    public String getCurrentUserName() {
        return mPrefs.getString(PREF_KEY_USER_NAME, null);
    }

    @Override
    public void setCurrentUserName(String userName) {
        mPrefs.edit().putString(PREF_KEY_USER_NAME, userName).apply();
    }

    @Override
    public String getCurrentBirthday() {
        // The birthday is kept as a string and is not parsed or checked here.
        return mPrefs.getString(PREF_KEY_BIRTHDAY, null);
    }

    @Override
    public void setCurrentBirthday(String birthday) {
        mPrefs.edit().putString(PREF_KEY_BIRTHDAY, birthday).apply();
    }

    @Override
    public String getCurrentPhoneNumber() {
        return mPrefs.getString(PREF_KEY_PHONE_NUMBER, null);
    }

    @Override
    public void setCurrentPhoneNumber(String phoneNumber) {
        mPrefs.edit().putString(PREF_KEY_PHONE_NUMBER, phoneNumber).apply();
    }

    @Override
    public String getCurrentEmailAddress() {
        return mPrefs.getString(PREF_KEY_EMAIL_ADDRESS, null);
    }

    @Override
    public void setCurrentEmailAddress(String emailAddress) {
        mPrefs.edit().putString(PREF_KEY_EMAIL_ADDRESS, emailAddress).apply();
    }

    @Override
    public String getCurrentPassword() {
        // This is the current-password entry. It is independent of PREF_KEY_SAVED_PASSWORD, which
        // hasSavedCredentials checks.
        return mPrefs.getString(PREF_KEY_PASSWORD, null);
    }

    @Override
    public void setCurrentPassword(String password) {
        mPrefs.edit().putString(PREF_KEY_PASSWORD, password).apply();
    }


    @Override
    public String getCurrentCity() {
        return mPrefs.getString(PREF_KEY_CITY, null);
    }

    @Override
    public void setCurrentCity(String city) {
        mPrefs.edit().putString(PREF_KEY_CITY, city).apply();
    }

    @Override
    public String getCurrentHoroscope() {
        return mPrefs.getString(PREF_KEY_HOROSCOPE, null);
    }

    @Override
    public void setCurrentHoroscope(String horoscope) {
        mPrefs.edit().putString(PREF_KEY_HOROSCOPE, horoscope).apply();
    }

    @Override
    public DataManager.Gender getCurrentGender() {
        // Unlike the other enum-backed fields, this one reads back as an enum. The stored string,
        // or GENDER_MALE's type when nothing is stored, is passed through Gender.fromString, so an
        // unset gender reads as whatever fromString returns for that default.
        return DataManager.Gender.fromString(mPrefs.getString(PREF_KEY_GENDER, DataManager.Gender.GENDER_MALE.getType()));
    }

    @Override
    public void setCurrentGender(DataManager.Gender gender) {
        // Stores the enum's getType() string, the same form that getCurrentGender passes back
        // through fromString. A null gender throws before anything is written.
        mPrefs.edit().putString(PREF_KEY_GENDER, gender.getType()).apply();
    }

    @Override
    public int getCurrentPhoneNumberStatus() {
        // The setter takes an ActiveStatus, but this getter returns the stored int, 0 when unset.
        // Turning it back into an ActiveStatus is left to the caller.
        return mPrefs.getInt(PREF_KEY_PHONE_NUMBER_STATUS, 0);
    }

    @Override
    public void setCurrentPhoneNumberStatus(DataManager.ActiveStatus phoneNumberStatus) {
        // Stores phoneNumberStatus.getType(), so any later change to an ActiveStatus type value
        // also changes how entries already stored compare.
        mPrefs.edit().putInt(PREF_KEY_PHONE_NUMBER_STATUS, phoneNumberStatus.getType()).apply();
    }

    @Override
    public String getCurrentAbout() {
        return mPrefs.getString(PREF_KEY_ABOUT, null);
    }

    @Override
    public void setCurrentAbout(String about) {
        mPrefs.edit().putString(PREF_KEY_ABOUT, about).apply();
    }

    @Override
    public String getCurrentProfileImage() {
        // Returns null when no profile image has been stored.
        return mPrefs.getString(PREF_KEY_PROFILE_IMAGE, null);
    }

    @Override
    public void setCurrentProfileImage(String profileImage) {
        mPrefs.edit().putString(PREF_KEY_PROFILE_IMAGE, profileImage).apply();
    }

    @Override
    public String getCurrentRelationType() {
        return mPrefs.getString(PREF_KEY_RELATION_TYPE, null);
    }

    @Override
    public void setCurrentRelationType(String relationType) {
        mPrefs.edit().putString(PREF_KEY_RELATION_TYPE, relationType).apply();
    }

    @Override
    public String getCurrentSocialAccounts() {
        // The social accounts value is stored as one opaque string; no parsing or structure is
        // applied here.
        return mPrefs.getString(PREF_KEY_SOCIAL_ACCOUNTS, null);
    }

    @Override
    public void setCurrentSocialAccounts(String socialAccounts) {
        mPrefs.edit().putString(PREF_KEY_SOCIAL_ACCOUNTS, socialAccounts).apply();
    }

    @Override
    public int getCurrentPremiumStatus() {
        // Same scheme as the phone-number status: an ActiveStatus is written through getType(),
        // and a raw int is read back with a default of 0.
        return mPrefs.getInt(PREF_KEY_PREMIUM_STATUS, 0);
    }

    @Override
    public void setCurrentPremiumStatus(DataManager.ActiveStatus premiumStatus) {
        mPrefs.edit().putInt(PREF_KEY_PREMIUM_STATUS, premiumStatus.getType()).apply();
    }

    @Override
    public boolean getPremiumPlayDenied() {
        // Reads false until setPremiumPlayDenied has stored a value.
        return mPrefs.getBoolean(PREF_KEY_PREMIUM_PLAY_DENIED, false);
    }

    @Override
    public void setPremiumPlayDenied(boolean isPlayDenied) {
        mPrefs.edit().putBoolean(PREF_KEY_PREMIUM_PLAY_DENIED, isPlayDenied).apply();
    }

    @Override
    public String getCurrentPremiumStartDate() {
        // Premium start and stop dates are plain strings. Nothing here parses them or checks that
        // the start comes before the stop.
        return mPrefs.getString(PREF_KEY_PREMIUM_START_DATE, null);
    }

    @Override
    public void setCurrentPremiumStartDate(String premiumStartDate) {
        mPrefs.edit().putString(PREF_KEY_PREMIUM_START_DATE, premiumStartDate).apply();
    }

    @Override
    public String getCurrentPremiumStopDate() {
        return mPrefs.getString(PREF_KEY_PREMIUM_STOP_DATE, null);
    }

    @Override
    public void setCurrentPremiumStopDate(String premiumStopDate) {
        mPrefs.edit().putString(PREF_KEY_PREMIUM_STOP_DATE, premiumStopDate).apply();
    }

    @Override
    public int getCurrentPremiumManuelStatus() {
        // The setter takes a VerifyStatus, while the getter returns the stored int, 0 when unset.
        // The three verify-status fields below follow the same scheme.
        return mPrefs.getInt(PREF_KEY_PREMIUM_MANUEL_STATUS, 0);
    }

    @Override
    public void setCurrentPremiumManuelStatus(DataManager.VerifyStatus premiumManuelStatus) {
        mPrefs.edit().putInt(PREF_KEY_PREMIUM_MANUEL_STATUS, premiumManuelStatus.getType()).apply();
    }

    @Override
    public int getCurrentAboutVerifyStatus() {
        // Reads 0 when no about-text status has been stored.
        return mPrefs.getInt(PREF_KEY_ABOUT_VERIFY_STATUS, 0);
    }

    @Override
    public void setCurrentAboutVerifyStatus(DataManager.VerifyStatus aboutVerifyStatus) {
        mPrefs.edit().putInt(PREF_KEY_ABOUT_VERIFY_STATUS, aboutVerifyStatus.getType()).apply();
    }

    @Override
    public int getCurrentUserNameVerifyStatus() {
        return mPrefs.getInt(PREF_KEY_NAME_VERIFY_STATUS, 0);
    }

    @Override
    public void setCurrentUserNameVerifyStatus(DataManager.VerifyStatus userNameVerifyStatus) {
        mPrefs.edit().putInt(PREF_KEY_NAME_VERIFY_STATUS, userNameVerifyStatus.getType()).apply();
    }

    @Override
    public int getCurrentProfileImageVerifyStatus() {
        // Reads 0 when no profile-image status has been stored.
        return mPrefs.getInt(PREF_KEY_IMAGE_VERIFY_STATUS, 0);
    }

    @Override
    public void setCurrentProfileImageVerifyStatus(DataManager.VerifyStatus profileImageVerifyStatus) {
        mPrefs.edit().putInt(PREF_KEY_IMAGE_VERIFY_STATUS, profileImageVerifyStatus.getType()).apply();
    }

    @Override
    public String getCurrentNotificationToken() {
        // Returns null until a notification token has been stored.
        return mPrefs.getString(PREF_KEY_NOTIFICATION_TOKEN, null);
    }

    @Override
    public void setCurrentNotificationToken(String notificationToken) {
        mPrefs.edit().putString(PREF_KEY_NOTIFICATION_TOKEN, notificationToken).apply();
    }

    @Override
    public int getCurrentNotificationSettingsSound() {
        // Notification settings are ints, not booleans, and each reads 1 until a setter stores
        // another value. The setters accept any int without checking it.
        return mPrefs.getInt(PREF_KEY_NOTIFICATION_SETTINGS_SOUND, 1);
    }

    @Override
    public void setCurrentNotificationSettingsSound(int notificationSettingSound) {
        mPrefs.edit().putInt(PREF_KEY_NOTIFICATION_SETTINGS_SOUND, notificationSettingSound).apply();
    }

    @Override
    public int getCurrentNotificationSettingsVibration() {
        // Read under a public key, like sound and messages; it defaults to 1 like the other
        // settings.
        return mPrefs.getInt(PREF_KEY_NOTIFICATION_SETTINGS_VIBRATION, 1);
    }

    @Override
    public void setCurrentNotificationSettingsVibration(int notificationSettingVibration) {
        mPrefs.edit().putInt(PREF_KEY_NOTIFICATION_SETTINGS_VIBRATION, notificationSettingVibration).apply();
    }

    @Override
    public int getCurrentNotificationSettingsVisitors() {
        return mPrefs.getInt(PREF_KEY_NOTIFICATION_SETTINGS_VISITORS, 1);
    }

    @Override
    public void setCurrentNotificationSettingsVisitors(int notificationSettingVisitors) {
        mPrefs.edit().putInt(PREF_KEY_NOTIFICATION_SETTINGS_VISITORS, notificationSettingVisitors).apply();
    }

    @Override
    public int getCurrentNotificationSettingsKisses() {
        return mPrefs.getInt(PREF_KEY_NOTIFICATION_SETTINGS_KISSES, 1);
    }

    @Override
    public void setCurrentNotificationSettingsKisses(int notificationSettingKisses) {
        mPrefs.edit().putInt(PREF_KEY_NOTIFICATION_SETTINGS_KISSES, notificationSettingKisses).apply();
    }

    @Override
    public int getCurrentNotificationSettingsLoveGame() {
        return mPrefs.getInt(PREF_KEY_NOTIFICATION_SETTINGS_LOVE_GAME, 1);
    }

    @Override
    public void setCurrentNotificationSettingsLoveGame(int notificationSettingLoveGame) {
        mPrefs.edit().putInt(PREF_KEY_NOTIFICATION_SETTINGS_LOVE_GAME, notificationSettingLoveGame).apply();
    }

    @Override
    public int getCurrentNotificationSettingsFriendship() {
        return mPrefs.getInt(PREF_KEY_NOTIFICATION_SETTINGS_FRIENDSHIP, 1);
    }

    @Override
    public void setCurrentNotificationSettingsFriendship(int notificationSettingFriendship) {
        mPrefs.edit().putInt(PREF_KEY_NOTIFICATION_SETTINGS_FRIENDSHIP, notificationSettingFriendship).apply();
    }

    @Override
    public int getCurrentNotificationSettingsMessages() {
        return mPrefs.getInt(PREF_KEY_NOTIFICATION_SETTINGS_MESSAGES, 1);
    }

    @Override
    public void setCurrentNotificationSettingsMessages(int notificationSettingMessages) {
        mPrefs.edit().putInt(PREF_KEY_NOTIFICATION_SETTINGS_MESSAGES, notificationSettingMessages).apply();
    }

    @Override
    public int getCurrentTokenBalance() {
        // Stored under PREF_KEY_COINS_BALANCE and defaults to 0. The setter overwrites the value
        // and does not add to it.
        return mPrefs.getInt(PREF_KEY_COINS_BALANCE, 0);
    }

    @Override
    public void setCurrentTokenBalance(int tokenBalance) {
        mPrefs.edit().putInt(PREF_KEY_COINS_BALANCE, tokenBalance).apply();
    }

    @Override
    public int getCurrentSuperLikeBalance() {
        // The super-like balance is an independent int with a default of 0.
        return mPrefs.getInt(PREF_KEY_SUPERLIKE_BALANCE, 0);
    }

    @Override
    public void setCurrentSuperLikeBalance(int superLikeBalance) {
        mPrefs.edit().putInt(PREF_KEY_SUPERLIKE_BALANCE, superLikeBalance).apply();
    }

    @Override
    public int getCurrentBoostBalance() {
        // The boost balance is an independent int with a default of 0.
        return mPrefs.getInt(PREF_KEY_BOOST_BALANCE, 0);
    }

    @Override
    public void setCurrentBoostBalance(int boostBalance) {
        mPrefs.edit().putInt(PREF_KEY_BOOST_BALANCE, boostBalance).apply();
    }

    @Override
    public String getCurrentGalleryCache() {
        // Defaults to an empty string rather than null, so callers get a non-null result when
        // nothing is stored. Storing null removes the key, and this getter then returns the empty
        // string again.
        return mPrefs.getString(PREF_KEY_GALLERY_CACHE, "");
    }

    @Override
    public void setCurrentGalleryCache(String galleryCache) {
        mPrefs.edit().putString(PREF_KEY_GALLERY_CACHE, galleryCache).apply();
    }

    @Override
    public int getCurrentVisitorCount() {
        // Visitor count and unseen visitors are two independent ints. Nothing here keeps the
        // unseen value at or below the count.
        return mPrefs.getInt(PREF_KEY_VISITOR_COUNT, 0);
    }

    @Override
    public void setCurrentVisitorCount(int visitorCount) {
        mPrefs.edit().putInt(PREF_KEY_VISITOR_COUNT, visitorCount).apply();
    }

    @Override
    public int getCurrentVisitorUnseen() {
        // Reads 0 until an unseen-visitor value has been stored.
        return mPrefs.getInt(PREF_KEY_VISITOR_UNSEEN, 0);
    }

    @Override
    public void setCurrentVisitorUnseen(int visitorUnseen) {
        mPrefs.edit().putInt(PREF_KEY_VISITOR_UNSEEN, visitorUnseen).apply();
    }


    @Override
    public int getCurrentTokenGiftBalance() {
        // The gift balance uses its own key, separate from the coin balance. Both default to 0,
        // and no total is computed here.
        return mPrefs.getInt(PREF_KEY_COINS_GIFT_BALANCE, 0);
    }

    @Override
    public void setCurrentTokenGiftBalance(int tokenGiftBalance) {
        mPrefs.edit().putInt(PREF_KEY_COINS_GIFT_BALANCE, tokenGiftBalance).apply();
    }

    @Override
    public int getCallUnitFee() {
        // Falls back to 90 when unset, the same fallback as the auth values, rather than 0.
        return mPrefs.getInt(PREF_KEY_CALL_UNIT_FEE, 90);
    }

    @Override
    public void setCallUnitFee(int callUnitFee) {
        mPrefs.edit().putInt(PREF_KEY_CALL_UNIT_FEE, callUnitFee).apply();
    }

    @Override
    public String getTokenSpent() {
        // Stored as a string, unlike the int balances, and returns null when unset.
        return mPrefs.getString(PREF_KEY_COINS_SPENT, null);
    }

    @Override
    public void setTokenSpent(String tokenSpent) {
        mPrefs.edit().putString(PREF_KEY_COINS_SPENT, tokenSpent).apply();
    }

    @Override
    public String getSavedAccessToken() {
        // Returns null when nothing has been saved, and also after clearSavedCredentials.
        return mPrefs.getString(PREF_KEY_SAVED_ACCESS_TOKEN, null);
    }

    @Override
    public void setSavedAccessToken(String accessToken) {
        mPrefs.edit().putString(PREF_KEY_SAVED_ACCESS_TOKEN, accessToken).apply();
    }

    @Override
    public String getSavedRefreshToken() {
        return mPrefs.getString(PREF_KEY_SAVED_REFRESH_TOKEN, null);
    }

    @Override
    public void setSavedRefreshToken(String refreshToken) {
        mPrefs.edit().putString(PREF_KEY_SAVED_REFRESH_TOKEN, refreshToken).apply();
    }

    @Override
    public String getSavedSecretKey() {
        // Returns null when no secret key has been saved; this entry is independent of
        // PREF_KEY_SECRET_KEY.
        return mPrefs.getString(PREF_KEY_SAVED_SECRET_KEY, null);
    }

    @Override
    public void setSavedSecretKey(String secretKey) {
        mPrefs.edit().putString(PREF_KEY_SAVED_SECRET_KEY, secretKey).apply();
    }

    @Override
    public String getSavedAnonymousUserId() {
        return mPrefs.getString(PREF_KEY_SAVED_ANONYMOUS_USER_ID, null);
    }

    @Override
    public void setSavedAnonymousUserId(String anonymousUserId) {
        mPrefs.edit().putString(PREF_KEY_SAVED_ANONYMOUS_USER_ID, anonymousUserId).apply();
    }

    @Override
    public String getSavedUsername() {
        // One of the two values that hasSavedCredentials checks.
        return mPrefs.getString(PREF_KEY_SAVED_USERNAME, null);
    }

    @Override
    public void setSavedUsername(String username) {
        mPrefs.edit().putString(PREF_KEY_SAVED_USERNAME, username).apply();
    }

    @Override
    public String getSavedPassword() {
        // The other value that hasSavedCredentials checks, alongside the saved username.
        return mPrefs.getString(PREF_KEY_SAVED_PASSWORD, null);
    }

    @Override
    public void setSavedPassword(String password) {
        mPrefs.edit().putString(PREF_KEY_SAVED_PASSWORD, password).apply();
    }

    @Override
    public String getSavedUserId() {
        return mPrefs.getString(PREF_KEY_SAVED_USER_ID, null);
    }

    @Override
    public void setSavedUserId(String userId) {
        mPrefs.edit().putString(PREF_KEY_SAVED_USER_ID, userId).apply();
    }

    @Override
    public void clearSavedCredentials() {
        // Removes all seven SAVED_ keys in one editor, so they leave the in-memory map together
        // and reach disk in one asynchronous write. The current-session keys and the draft
        // username stay in place. Removing a key that was never set has no effect.
        mPrefs.edit()
                .remove(PREF_KEY_SAVED_USERNAME)
                .remove(PREF_KEY_SAVED_PASSWORD)
                .remove(PREF_KEY_SAVED_USER_ID)
                .remove(PREF_KEY_SAVED_ACCESS_TOKEN)
                .remove(PREF_KEY_SAVED_REFRESH_TOKEN)
                .remove(PREF_KEY_SAVED_SECRET_KEY)
                .remove(PREF_KEY_SAVED_ANONYMOUS_USER_ID)
                .apply();
    }

    @Override
    public boolean hasSavedCredentials() {
        // Only the saved username and password decide the result; the saved tokens, user id and
        // secret key are not checked. For example, username "a" with password "" gives false, and
        // so does either value being null. After clearSavedCredentials, both are null, so the
        // result is false.
        String username = getSavedUsername();
        String password = getSavedPassword();
        return username != null && !username.isEmpty() && password != null && !password.isEmpty();
    }

    @Override
    public String getDraftUsername() {
        // Returns null until a draft username has been stored, and again after clearDraftUsername.
        return mPrefs.getString(PREF_KEY_DRAFT_USERNAME, null);
    }

    @Override
    public void setDraftUsername(String username) {
        mPrefs.edit().putString(PREF_KEY_DRAFT_USERNAME, username).apply();
    }

    @Override
    public void clearDraftUsername() {
        // Same effect as setDraftUsername(null): the key is removed, and getDraftUsername returns
        // null afterwards.
        mPrefs.edit().remove(PREF_KEY_DRAFT_USERNAME).apply();
    }

    @Override
    public String getSocialLoginUserName() {
        // Defaults to an empty string, unlike the draft username, which defaults to null. Callers
        // checking for "no name" must test for the empty string here.
        return mPrefs.getString(PREF_KEY_SOCIAL_LOGIN_USER_NAME, "");
    }

    @Override
    public void setSocialLoginUserName(String userName) {
        // Storing null removes the entry, so getSocialLoginUserName then returns the empty-string
        // default.
        mPrefs.edit().putString(PREF_KEY_SOCIAL_LOGIN_USER_NAME, userName).apply();
    }

}
