/*
 * Declares the read/write contract for values the app keeps between runs: the signed-in user's
 * identity and tokens, profile fields and their review states, notification switches, balances,
 * premium details, theme and draft data. It holds no state itself; an implementation decides where
 * each value lives. Several pairs read back a different type than they take: the status setters
 * accept DataManager enums while their getters return int, so callers compare against the numeric
 * form. Saved* and Current* accessors form two parallel sets, such as getSavedAccessToken and
 * getCurrentAccessToken.
 */
package nortaren.com.data.prefs;

import nortaren.com.data.DataManager;

public interface PreferencesHelper {


    DataManager.Gender getCurrentGender();

    void setCurrentGender(DataManager.Gender gender);

    /**
     * This pair takes an ActiveStatus but returns an int, so the mapping from enum to number lives
     * in the implementation.
     */
    int getCurrentPhoneNumberStatus();

    void setCurrentPhoneNumberStatus(DataManager.ActiveStatus status);

    int getCurrentUserNameVerifyStatus();

    void setCurrentUserNameVerifyStatus(DataManager.VerifyStatus status);

    int getCurrentAboutVerifyStatus();

    void setCurrentAboutVerifyStatus(DataManager.VerifyStatus status);

    int getCurrentProfileImageVerifyStatus();

    void setCurrentProfileImageVerifyStatus(DataManager.VerifyStatus status);

    /**
     * Notification settings are plain ints on both sides, unlike the status pairs above, so no
     * enum limits the values a caller can pass.
     */
    int getCurrentNotificationSettingsSound();

    void setCurrentNotificationSettingsSound(int sound);

    int getCurrentNotificationSettingsVisitors();

    void setCurrentNotificationSettingsVisitors(int visitors);

    int getCurrentNotificationSettingsVibration();

    void setCurrentNotificationSettingsVibration(int vibration);

    int getCurrentNotificationSettingsFriendship();

    void setCurrentNotificationSettingsFriendship(int friendship);

    int getCurrentNotificationSettingsKisses();

    void setCurrentNotificationSettingsKisses(int kisses);

    int getCurrentNotificationSettingsLoveGame();

    void setCurrentNotificationSettingsLoveGame(int loveGame);

    int getCurrentNotificationSettingsMessages();

    void setCurrentNotificationSettingsMessages(int messages);

    /**
     * Saved and current anonymous ids are separate entries with their own getters and setters.
     */
    void setSavedAnonymousUserId(String anonymousUserId);

    String getSavedAnonymousUserId();

    String getCurrentAnonymousUserId();

    void setCurrentAnonymousUserId(String anonymousUserId);

    void setCurrentAuthExp(int exp);

    int getCurrentAuthExp();


    int getCallUnitFee();

    void setCallUnitFee(int callUnitFee);

    String getTokenSpent();

    void setTokenSpent(String tokenSpent);

    String getPremiumOrderId();

    void setPremiumOrderId(String orderId);

    String getPremiumSubscription();

    void setPremiumSubscription(String subscription);

    String getPremiumPurchasedToken();

    void setPremiumPurchasedToken(String purchasedToken);

    int getCurrentVisitorCount();

    void setCurrentVisitorCount(int visitorCount);

    int getCurrentVisitorUnseen();

    void setCurrentVisitorUnseen(int visitorUnseen);

    int getProfileState();

    void setProfileState(int profileState);

    void setCurrentAuthAit(int ait);

    int getCurrentAuthAit();

    String getCurrentHoroscope();

    void setCurrentHoroscope(String horoscope);

    String getCurrentRelationType();

    void setCurrentRelationType(String relationType);

    String getCurrentSocialAccounts();

    void setCurrentSocialAccounts(String socialAccounts);

    String getCurrentGalleryCache();

    void setCurrentGalleryCache(String cache);

    /**
     * Declared next to the Saved* accessors that follow; the interface does not say which keys
     * these two test or remove.
     */
    boolean hasSavedCredentials();

    void clearSavedCredentials();

    String getSavedAccessToken();

    void setSavedAccessToken(String accessToken);

    String getSavedRefreshToken();

    void setSavedRefreshToken(String refreshToken);

    String getSavedSecretKey();

    void setSavedSecretKey(String secretKey);

    String getSavedUserId();

    void setSavedUserId(String userId);

    String getSavedUsername();

    void setSavedUsername(String username);

    String getSavedPassword();

    void setSavedPassword(String password);

    boolean isDarkMode();

    void setDarkMode(boolean darkMode);

    String getDraftUsername();

    void setDraftUsername(String draftUsername);

    /**
     * Its getter, getSocialLoginUserName, is declared further down; clearDraftUsername takes no
     * value and is separate from setDraftUsername.
     */
    void setSocialLoginUserName(String userName);

    void clearDraftUsername();

    int getCurrentUserLoggedInMode();

    void setCurrentUserLoggedInMode(DataManager.LoggedInMode mode);

    String getCurrentAccessToken();

    void setCurrentAccessToken(String accessToken);

    String getCurrentRefreshToken();

    void setCurrentRefreshToken(String refreshToken);

    String getCurrentSecretKey();

    void setCurrentSecretKey(String secretKey);

    String getCurrentUserId();

    void setCurrentUserId(String userId);

    String getCurrentUserName();

    void setCurrentUserName(String userName);

    String getCurrentPassword();

    void setCurrentPassword(String password);

    String getCurrentPhoneNumber();

    void setCurrentPhoneNumber(String phoneNumber);

    String getCurrentEmailAddress();

    void setCurrentEmailAddress(String emailAddress);

    String getCurrentProfileImage();

    void setCurrentProfileImage(String imageUrl);

    String getCurrentBirthday();

    void setCurrentBirthday(String birthday);

    String getCurrentCity();

    void setCurrentCity(String city);

    String getCurrentAbout();

    void setCurrentAbout(String about);

    int getCurrentPremiumStatus();

    void setCurrentPremiumStatus(DataManager.ActiveStatus status);

    String getSocialLoginUserName();

    String getCurrentNotificationToken();

    void setCurrentNotificationToken(String notificationToken);

    /**
     * Balances are ints here while the purchase-history reply carries them as strings, so a caller
     * must parse before storing.
     */
    int getCurrentTokenBalance();

    void setCurrentTokenBalance(int balance);

    int getCurrentSuperLikeBalance();

    void setCurrentSuperLikeBalance(int balance);

    int getCurrentBoostBalance();

    void setCurrentBoostBalance(int balance);

    int getCurrentTokenGiftBalance();

    void setCurrentTokenGiftBalance(int balance);

    /**
     * Manual premium state takes a VerifyStatus rather than the ActiveStatus used by
     * setCurrentPremiumStatus, and it also reads back as an int.
     */
    int getCurrentPremiumManuelStatus();

    void setCurrentPremiumManuelStatus(DataManager.VerifyStatus status);

    /**
     * Premium start and stop dates are plain strings; the interface fixes no format, so writer and
     * reader must agree on one.
     */
    void setCurrentPremiumStartDate(String startDate);

    String getCurrentPremiumStartDate();

    void setCurrentPremiumStopDate(String stopDate);

    String getCurrentPremiumStopDate();

    /**
     * Stored as a boolean, unlike most flags here, which are ints.
     */
    boolean getPremiumPlayDenied();

    void setPremiumPlayDenied(boolean isDenied);
}
