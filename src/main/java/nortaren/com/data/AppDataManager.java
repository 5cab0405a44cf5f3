/*
 * Acts as the app's single data access point. It implements DataManager by forwarding every
 * network request to ApiHelper and every stored setting to PreferencesHelper. Network methods
 * return ApiHelper's Observable unchanged, with no subscribing, threading or error handling added
 * here, and they persist nothing from the responses. A few composite methods
 * (updateApiHeaderUserId, updateAuthToken, setUserAsLoggedOut, updateUserInfo,
 * updatePremiumStatus) write several preference keys together and also write to the request header
 * objects reached through ApiHelper.getApiHeader(). When the session or user identity changes,
 * callers rely on these composite methods to keep preferences and headers in step, because the
 * plain setters touch preferences alone.
 */
package nortaren.com.data;

import android.content.Context;

import io.reactivex.Observable;

import javax.inject.Inject;
import javax.inject.Singleton;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import nortaren.com.data.network.ApiHeader;
import nortaren.com.data.network.ApiHelper;
import nortaren.com.data.network.model.AuthResponse;
import nortaren.com.data.network.model.CallResponse;
import nortaren.com.data.network.model.ChatListPagedResponse;
import nortaren.com.data.network.model.ChatListSinceResponse;
import nortaren.com.data.network.model.ChatResponse;
import nortaren.com.data.network.model.ChatRoomPagedResponse;
import nortaren.com.data.network.model.ChatRoomResponse;
import nortaren.com.data.network.model.FeedResponse;
import nortaren.com.data.network.model.FriendshipResponse;
import nortaren.com.data.network.model.GalleryResponse;
import nortaren.com.data.network.model.InAppPurchaseRestoreResponse;
import nortaren.com.data.network.model.InteractionResponse;
import nortaren.com.data.network.model.LoginResponse;
import nortaren.com.data.network.model.LoveGameResponse;
import nortaren.com.data.network.model.MyPurchaseHistoryResponse;
import nortaren.com.data.network.model.NotificationResponse;
import nortaren.com.data.network.model.ProfileInfoResponse;
import nortaren.com.data.network.model.PublicResponse;
import nortaren.com.data.network.model.RegionResponse;
import nortaren.com.data.network.model.StoryReelFeedResponse;
import nortaren.com.data.network.model.StoryResponse;
import nortaren.com.data.prefs.PreferencesHelper;
import nortaren.com.di.ApplicationContext;
import nortaren.com.service.external.analytics.FbAdvancedMatchingHelper;

/**
 * Singleton scope gives one shared instance per injecting component, so the two helpers below are
 * shared by every caller that receives this manager.
 */
@Singleton
public class AppDataManager implements DataManager {

    private final Context mContext;
    /**
     * This is the persistent store behind every getter and setter pair in this class. Storage
     * format and default values are decided by the helper, not here.
     */
    private final PreferencesHelper mPreferencesHelper;
    /**
     * This is the source of every Observable returned below. It also owns the ApiHeader whose
     * protected and public parts the update methods write to.
     */
    private final ApiHelper mApiHelper;

    @Inject
    public AppDataManager(@ApplicationContext Context context, ApiHelper apiHelper, PreferencesHelper preferencesHelper) {
        mContext = context;
        mApiHelper = apiHelper;
        mPreferencesHelper = preferencesHelper;
    }

    /**
     * Returns the helper's header, so callers get the same object that updateApiHeaderUserId,
     * updatePublicApiHeader, updateAuthToken and setUserAsLoggedOut write to.
     */
    @Override
    public ApiHeader getApiHeader() {
        return mApiHelper.getApiHeader();
    }

    /**
     * The AuthResponse is not stored by this class. updateAuthToken is the method here that writes
     * token values to both the preferences and the protected header.
     */
    @Override
    public Observable<AuthResponse> doCreateAccessTokenApiCall(String guidRequest) {
        return mApiHelper.doCreateAccessTokenApiCall(guidRequest);
    }

    @Override
    public Observable<AuthResponse> doNewAccessTokenApiCall() {
        return mApiHelper.doNewAccessTokenApiCall();
    }

    /**
     * Each login call takes a credential plus the notification token. The resulting LoginResponse
     * is not persisted here; updateUserInfo and updateApiHeaderUserId are the methods that record
     * the logged-in user locally.
     */
    @Override
    public Observable<LoginResponse> doLoginWithPhoneNumberApiCall(String phoneNumber, String password, String notificationToken) {
        return mApiHelper.doLoginWithPhoneNumberApiCall(phoneNumber, password, notificationToken);
    }

    @Override
    public Observable<LoginResponse> doLoginWithEmailAddressApiCall(String emailAddress, String password, String notificationToken) {
        return mApiHelper.doLoginWithEmailAddressApiCall(emailAddress, password, notificationToken);
    }

    @Override
    public Observable<LoginResponse> doLoginWithFacebookApiCall(String facebookToken, String userId, String notificationToken) {
        return mApiHelper.doLoginWithFacebookApiCall(facebookToken, userId, notificationToken);
    }


    @Override
    public Observable<LoginResponse> doLoginWithGoogleApiCall(String googleToken, String userId, String notificationToken) {
        return mApiHelper.doLoginWithGoogleApiCall(googleToken, userId, notificationToken);
    }

    /**
     * Each register call takes one already-built request string, and the caller produces its
     * content. Like the login calls, these return LoginResponse.
     */
    @Override
    public Observable<LoginResponse> doRegisterWithPhoneNumberApiCall(String phoneNumberRegisterRequest) {
        return mApiHelper.doRegisterWithPhoneNumberApiCall(phoneNumberRegisterRequest);
    }

    @Override
    public Observable<LoginResponse> doRegisterWithEmailAddressApiCall(String emailAddressRegisterRequest) {
        return mApiHelper.doRegisterWithEmailAddressApiCall(emailAddressRegisterRequest);
    }

    @Override
    public Observable<LoginResponse> doRegisterWithFacebookApiCall(String facebookRegisterRequest) {
        return mApiHelper.doRegisterWithFacebookApiCall(facebookRegisterRequest);
    }

    @Override
    public Observable<LoginResponse> doRegisterWithGoogleApiCall(String googleRegisterRequest) {
        return mApiHelper.doRegisterWithGoogleApiCall(googleRegisterRequest);
    }

    /**
     * Unlike the first registration step, this returns the generic PublicResponse rather than a
     * LoginResponse.
     */
    @Override
    public Observable<PublicResponse> doRegisterSecondStepApiCall(String registerSecondStepRequest) {
        return mApiHelper.doRegisterSecondStepApiCall(registerSecondStepRequest);
    }

    /**
     * Page-number paging. The subview, gender and city filter strings are passed through exactly
     * as given, with no defaults or validation.
     */
    @Override
    public Observable<FeedResponse> doFeedApiCall(String subview, String gender, String city, int pageNum) {
        return mApiHelper.doFeedApiCall(subview, gender, city, pageNum);
    }

    @Override
    public Observable<GalleryResponse> doGalleryApiCall(String galleryRequest) {
        return mApiHelper.doGalleryApiCall(galleryRequest);
    }

    /**
     * Chat data is offered in two styles. This call pages by page number, while the next two use
     * long message-id cursors, one with an explicit page size.
     */
    @Override
    public Observable<ChatResponse> doChatApiCall(int pageNum) {
        return mApiHelper.doChatApiCall(pageNum);
    }

    @Override
    public Observable<ChatListPagedResponse> doChatListPagedApiCall(long lastMessageId, int pageSize) {
        return mApiHelper.doChatListPagedApiCall(lastMessageId, pageSize);
    }

    /**
     * Takes only a message-id cursor and no page size, so how many messages come back is left to
     * ApiHelper.
     */
    @Override
    public Observable<ChatListSinceResponse> doChatListSinceApiCall(long afterMessageId) {
        return mApiHelper.doChatListSinceApiCall(afterMessageId);
    }

    /**
     * Fetches a conversation with one other user by page number. The next method is the cursor
     * form for the same conversation.
     */
    @Override
    public Observable<ChatRoomResponse> doChatRoomApiCall(String otherUserId, int pageNum) {
        return mApiHelper.doChatRoomApiCall(otherUserId, pageNum);
    }

    /**
     * Cursor-based paging of one conversation, using a long message id and an explicit page size.
     * Neither value is range-checked here.
     */
    @Override
    public Observable<ChatRoomPagedResponse> doChatRoomPagedApiCall(String otherUserId, long beforeMessageId, int pageSize) {
        return mApiHelper.doChatRoomPagedApiCall(otherUserId, beforeMessageId, pageSize);
    }

    /**
     * Interaction, profile-item, report and premium requests each take a single prebuilt request
     * string and return the generic PublicResponse.
     */
    @Override
    public Observable<InteractionResponse> doInteractionsApiCall(String interactionsRequest) {
        return mApiHelper.doInteractionsApiCall(interactionsRequest);
    }

    @Override
    public Observable<PublicResponse> doProfileItemUpdateApiCall(String profileItemUpdateRequest) {
        return mApiHelper.doProfileItemUpdateApiCall(profileItemUpdateRequest);
    }

    @Override
    public Observable<PublicResponse> doReportApiCall(String reportRequest) {
        return mApiHelper.doReportApiCall(reportRequest);
    }

    @Override
    public Observable<PublicResponse> doSetPremiumApiCall(String setPremiumRequest) {
        return mApiHelper.doSetPremiumApiCall(setPremiumRequest);
    }

    /**
     * The caller builds the multipart file part. This method adds no form fields of its own.
     */
    @Override
    public Observable<PublicResponse> doUploadAlbumApiCall(MultipartBody.Part requestPart) {
        return mApiHelper.doUploadAlbumApiCall(requestPart);
    }

    /**
     * Page-number paging for the love game list. Setting a love game choice or a super like is a
     * separate call below.
     */
    @Override
    public Observable<LoveGameResponse> doLoveGameApiCall(int pageNum) {
        return mApiHelper.doLoveGameApiCall(pageNum);
    }

    @Override
    public Observable<PublicResponse> doSetLoveGameApiCall(String setLoveGameRequest) {
        return mApiHelper.doSetLoveGameApiCall(setLoveGameRequest);
    }

    /**
     * The super-like request does not change the stored super-like balance.
     * setCurrentSuperLikeBalance has to be called separately to change it.
     */
    @Override
    public Observable<PublicResponse> doSetSuperLikeApiCall(String setSuperLikeRequest) {
        return mApiHelper.doSetSuperLikeApiCall(setSuperLikeRequest);
    }

    @Override
    public Observable<PublicResponse> doSetFriendShipApiCall(String setFriendshipRequest) {
        return mApiHelper.doSetFriendShipApiCall(setFriendshipRequest);
    }

    /**
     * The same subview-plus-page pattern as the feed, without the gender and city filters.
     */
    @Override
    public Observable<FriendshipResponse> doGetFriendShipApiCall(String subview, int pageNum) {
        return mApiHelper.doGetFriendShipApiCall(subview, pageNum);
    }

    /**
     * The plain and coin-based send calls take the same request string. Neither changes the stored
     * token balance here.
     */
    @Override
    public Observable<PublicResponse> doSetSendMessageTextApiCall(String messageTextRequest) {
        return mApiHelper.doSetSendMessageTextApiCall(messageTextRequest);
    }

    @Override
    public Observable<PublicResponse> doSetSendMessageTextUsingCoinsApiCall(String messageTextRequest) {
        return mApiHelper.doSetSendMessageTextUsingCoinsApiCall(messageTextRequest);
    }

    /**
     * The three message media uploads send the file part together with the user id as a separate
     * multipart RequestBody field.
     */
    @Override
    public Observable<PublicResponse> doUploadMessageImageApiCall(MultipartBody.Part requestPart, RequestBody userId) {
        return mApiHelper.doUploadMessageImageApiCall(requestPart, userId);
    }

    @Override
    public Observable<PublicResponse> doUploadMessageVideoApiCall(MultipartBody.Part requestPart, RequestBody userId) {
        return mApiHelper.doUploadMessageVideoApiCall(requestPart, userId);
    }

    @Override
    public Observable<PublicResponse> doUploadMessageVoiceApiCall(MultipartBody.Part requestPart, RequestBody userId) {
        return mApiHelper.doUploadMessageVoiceApiCall(requestPart, userId);
    }

    /**
     * Takes no arguments; the request is whatever ApiHelper sends for this endpoint.
     */
    @Override
    public Observable<PublicResponse> doSetTestNotificationApiCall() {
        return mApiHelper.doSetTestNotificationApiCall();
    }

    @Override
    public Observable<PublicResponse> doSetKissingApiCall(String kissingRequest) {
        return mApiHelper.doSetKissingApiCall(kissingRequest);
    }

    /**
     * The forgot-password and notification-update requests are single prebuilt strings passed
     * straight through.
     */
    @Override
    public Observable<PublicResponse> doSetForgotPassApiCall(String forgotPassRequest) {
        return mApiHelper.doSetForgotPassApiCall(forgotPassRequest);
    }

    @Override
    public Observable<PublicResponse> doSetUpdateNotificationApiCall(String updateNotificationRequest) {
        return mApiHelper.doSetUpdateNotificationApiCall(updateNotificationRequest);
    }

    @Override
    public Observable<RegionResponse> doGetRegionApiCall() {
        return mApiHelper.doGetRegionApiCall();
    }

    /**
     * The purchase history and consumption calls both return MyPurchaseHistoryResponse. No local
     * premium fields are updated; updatePremiumInfo and updatePremiumStatus exist for that.
     */
    @Override
    public Observable<MyPurchaseHistoryResponse> doGetMyPurchaseHistoryApiCall() {
        return mApiHelper.doGetMyPurchaseHistoryApiCall();
    }

    /**
     * Reports a purchase with a prebuilt billing request string. The result is a PublicResponse
     * and is not stored.
     */
    @Override
    public Observable<PublicResponse> doSetInAppPurchasedApiCall(String inAppBillingRequest) {
        return mApiHelper.doSetInAppPurchasedApiCall(inAppBillingRequest);
    }

    @Override
    public Observable<MyPurchaseHistoryResponse> doSetInAppConsumptionApiCall(String inAppBillingRequest) {
        return mApiHelper.doSetInAppConsumptionApiCall(inAppBillingRequest);
    }

    /**
     * Fetching notifications and marking one as read are independent calls. Read state is not
     * tracked locally by this class.
     */
    @Override
    public Observable<NotificationResponse> doGetNotificationsApiCall() {
        return mApiHelper.doGetNotificationsApiCall();
    }

    @Override
    public Observable<PublicResponse> doNotificationReadApiCall(String notificationRequest) {
        return mApiHelper.doNotificationReadApiCall(notificationRequest);
    }

    /**
     * The ProfileInfoResponse is not written into preferences here. Mapping it into the stored
     * profile fields is done through updateUserInfo or the individual setters.
     */
    @Override
    public Observable<ProfileInfoResponse> doGetProfileInfoApiCall() {
        return mApiHelper.doGetProfileInfoApiCall();
    }

    /**
     * Uploads a story from a caller-built multipart part, the same pattern as the album upload.
     */
    @Override
    public Observable<PublicResponse> doUploadStoryApiCall(MultipartBody.Part requestPart) {
        return mApiHelper.doUploadStoryApiCall(requestPart);
    }

    /**
     * The int read status is passed alongside the story request string without interpretation.
     */
    @Override
    public Observable<StoryResponse> doGetStoryItemApiCall(String storyRequest, int readStatus) {
        return mApiHelper.doGetStoryItemApiCall(storyRequest, readStatus);
    }

    /**
     * The excluded ids travel as one string together with an int limit. Splitting, joining and
     * bounds are the caller's concern.
     */
    @Override
    public Observable<StoryReelFeedResponse> doStoryReelFeedApiCall(String excludeIds, int limit) {
        return mApiHelper.doStoryReelFeedApiCall(excludeIds, limit);
    }

    @Override
    public Observable<StoryReelFeedResponse> doStoryUsersApiCall() {
        return mApiHelper.doStoryUsersApiCall();
    }

    /**
     * The two showcase calls take no arguments. The stored boost balance is not adjusted here.
     */
    @Override
    public Observable<PublicResponse> doSetShowCaseApiCall() {
        return mApiHelper.doSetShowCaseApiCall();
    }

    @Override
    public Observable<PublicResponse> doSetBoostShowcaseApiCall() {
        return mApiHelper.doSetBoostShowcaseApiCall();
    }

    /**
     * Video and voice calls both return CallResponse. The stored per-unit call fee is kept
     * separately via setCallUnitFee and is not read here.
     */
    @Override
    public Observable<CallResponse> doSetVideoCallApiCall(String videoCallRequest) {
        return mApiHelper.doSetVideoCallApiCall(videoCallRequest);
    }

    @Override
    public Observable<CallResponse> doSetVoiceCallApiCall(String voiceCallRequest) {
        return mApiHelper.doSetVoiceCallApiCall(voiceCallRequest);
    }

    /**
     * The block, report, unblock and message-remove calls are pass-throughs taking one request
     * string each.
     */
    @Override
    public Observable<PublicResponse> doSetUserBlockApiCall(String blockRequest) {
        return mApiHelper.doSetUserBlockApiCall(blockRequest);
    }

    @Override
    public Observable<PublicResponse> doSetUserReportApiCall(String reportRequest) {
        return mApiHelper.doSetUserReportApiCall(reportRequest);
    }

    @Override
    public Observable<PublicResponse> doSetDeleteUserBlockApiCall(String blockRequest) {
        return mApiHelper.doSetDeleteUserBlockApiCall(blockRequest);
    }

    @Override
    public Observable<PublicResponse> doSetMessageRemoveApiCall(String messageRemoveRequest) {
        return mApiHelper.doSetMessageRemoveApiCall(messageRemoveRequest);
    }

    /**
     * Deleting a gallery image does not clear the stored gallery cache string. Only
     * updateApiHeaderUserId and the logged-out path of updateUserInfo clear it in this class.
     */
    @Override
    public Observable<PublicResponse> doGalleryImageDeleteApiCall(String imageId) {
        return mApiHelper.doGalleryImageDeleteApiCall(imageId);
    }

    /**
     * Restore-all returns its own response type, and nothing from it is stored here.
     */
    @Override
    public Observable<InAppPurchaseRestoreResponse> doSetInAppRestoreAllApiCall(String inAppBillingRequest) {
        return mApiHelper.doSetInAppRestoreAllApiCall(inAppBillingRequest);
    }

    /**
     * A location message is sent as a prebuilt request string, like the text messages.
     */
    @Override
    public Observable<PublicResponse> doSendLocationMessageApiCall(String locationRequest) {
        return mApiHelper.doSendLocationMessageApiCall(locationRequest);
    }

    /**
     * setUserAsLoggedOut resets this to false through this same method.
     */
    @Override
    public void setDarkMode(boolean darkMode) {
        mPreferencesHelper.setDarkMode(darkMode);
    }

    @Override
    public boolean isDarkMode() {
        return mPreferencesHelper.isDarkMode();
    }

    /**
     * This is an int stored and read back as given. Its meaning is defined by the callers.
     */
    @Override
    public void setProfileState(int profileState) {
        mPreferencesHelper.setProfileState(profileState);
    }

    @Override
    public int getProfileState() {
        return mPreferencesHelper.getProfileState();
    }

    /**
     * The raw token setters below write preferences only and leave the protected header untouched.
     * updateAuthToken changes both at once.
     */
    @Override
    public String getCurrentAccessToken() {
        return mPreferencesHelper.getCurrentAccessToken();
    }

    @Override
    public void setCurrentAccessToken(String accessToken) {
        mPreferencesHelper.setCurrentAccessToken(accessToken);
    }

    @Override
    public String getCurrentRefreshToken() {
        return mPreferencesHelper.getCurrentRefreshToken();
    }

    @Override
    public void setCurrentRefreshToken(String refreshToken) {
        mPreferencesHelper.setCurrentRefreshToken(refreshToken);
    }

    /**
     * The anonymous user id is also written by updateAuthToken and cleared to an empty string by
     * setUserAsLoggedOut.
     */
    @Override
    public String getCurrentAnonymousUserId() {
        return mPreferencesHelper.getCurrentAnonymousUserId();
    }

    @Override
    public void setCurrentAnonymousUserId(String anonymousUserId) {
        mPreferencesHelper.setCurrentAnonymousUserId(anonymousUserId);
    }

    /**
     * The secret key is stored in preferences only. None of the update methods here write it to
     * the header.
     */
    @Override
    public String getCurrentSecretKey() {
        return mPreferencesHelper.getCurrentSecretKey();
    }

    @Override
    public void setCurrentSecretKey(String secretKey) {
        mPreferencesHelper.setCurrentSecretKey(secretKey);
    }

    /**
     * AuthAit and AuthExp are ints written by updateAuthToken. No unit conversion or expiry check
     * happens in this class, and setUserAsLoggedOut does not reset them.
     */
    @Override
    public int getCurrentAuthAit() {
        return mPreferencesHelper.getCurrentAuthAit();
    }

    @Override
    public void setCurrentAuthAit(int authAit) {
        mPreferencesHelper.setCurrentAuthAit(authAit);
    }

    @Override
    public int getCurrentAuthExp() {
        return mPreferencesHelper.getCurrentAuthExp();
    }

    @Override
    public void setCurrentAuthExp(int authExp) {
        mPreferencesHelper.setCurrentAuthExp(authExp);
    }

    /**
     * These three premium fields are normally written together by updatePremiumInfo.
     */
    @Override
    public void setPremiumOrderId(String premiumOrderId) {
        mPreferencesHelper.setPremiumOrderId(premiumOrderId);
    }

    @Override
    public String getPremiumOrderId() {
        return mPreferencesHelper.getPremiumOrderId();
    }

    @Override
    public void setPremiumSubscription(String premiumSubscription) {
        mPreferencesHelper.setPremiumSubscription(premiumSubscription);
    }

    @Override
    public String getPremiumSubscription() {
        return mPreferencesHelper.getPremiumSubscription();
    }

    @Override
    public void setPremiumPurchasedToken(String premiumPurchasedToken) {
        mPreferencesHelper.setPremiumPurchasedToken(premiumPurchasedToken);
    }

    @Override
    public String getPremiumPurchasedToken() {
        return mPreferencesHelper.getPremiumPurchasedToken();
    }

    /**
     * The setter takes a LoggedInMode enum but the getter returns an int. The conversion between
     * them lives in PreferencesHelper.
     */
    @Override
    public int getCurrentUserLoggedInMode() {
        return mPreferencesHelper.getCurrentUserLoggedInMode();
    }

    @Override
    public void setCurrentUserLoggedInMode(LoggedInMode mode) {
        mPreferencesHelper.setCurrentUserLoggedInMode(mode);
    }

    /**
     * This setter writes preferences only. updateApiHeaderUserId additionally updates the
     * protected header and may clear the gallery cache.
     */
    @Override
    public String getCurrentUserId() {
        return mPreferencesHelper.getCurrentUserId();
    }

    @Override
    public void setCurrentUserId(String currentUserId) {
        mPreferencesHelper.setCurrentUserId(currentUserId);
    }

    @Override
    public String getCurrentUserName() {
        return mPreferencesHelper.getCurrentUserName();
    }

    @Override
    public void setCurrentUserName(String currentUserName) {
        mPreferencesHelper.setCurrentUserName(currentUserName);
    }

    @Override
    public String getCurrentBirthday() {
        return mPreferencesHelper.getCurrentBirthday();
    }

    @Override
    public void setCurrentBirthday(String currentBirthday) {
        mPreferencesHelper.setCurrentBirthday(currentBirthday);
    }

    @Override
    public String getCurrentPhoneNumber() {
        return mPreferencesHelper.getCurrentPhoneNumber();
    }

    @Override
    public void setCurrentPhoneNumber(String currentPhoneNumber) {
        mPreferencesHelper.setCurrentPhoneNumber(currentPhoneNumber);
    }

    @Override
    public String getCurrentEmailAddress() {
        return mPreferencesHelper.getCurrentEmailAddress();
    }

    @Override
    public void setCurrentEmailAddress(String currentEmailAddress) {
        mPreferencesHelper.setCurrentEmailAddress(currentEmailAddress);
    }

    /**
     * Written by updateUserInfo as its last argument, and reset to an empty string on logout.
     */
    @Override
    public String getCurrentPassword() {
        return mPreferencesHelper.getCurrentPassword();
    }

    @Override
    public void setCurrentPassword(String password) {
        mPreferencesHelper.setCurrentPassword(password);
    }

    @Override
    public String getCurrentCity() {
        return mPreferencesHelper.getCurrentCity();
    }

    @Override
    public void setCurrentCity(String city) {
        mPreferencesHelper.setCurrentCity(city);
    }

    @Override
    public String getCurrentHoroscope() {
        return mPreferencesHelper.getCurrentHoroscope();
    }

    @Override
    public void setCurrentHoroscope(String horoscope) {
        mPreferencesHelper.setCurrentHoroscope(horoscope);
    }

    /**
     * Gender is stored and returned as the enum. On logout it is reset to GENDER_MALE rather than
     * left empty.
     */
    @Override
    public Gender getCurrentGender() {
        return mPreferencesHelper.getCurrentGender();
    }

    @Override
    public void setCurrentGender(Gender gender) {
        mPreferencesHelper.setCurrentGender(gender);
    }

    /**
     * The setter takes ActiveStatus and the getter returns an int, the same asymmetry as the
     * logged-in mode.
     */
    @Override
    public int getCurrentPhoneNumberStatus() {
        return mPreferencesHelper.getCurrentPhoneNumberStatus();
    }

    @Override
    public void setCurrentPhoneNumberStatus(ActiveStatus currentPhoneNumberStatus) {
        mPreferencesHelper.setCurrentPhoneNumberStatus(currentPhoneNumberStatus);
    }

    @Override
    public String getCurrentAbout() {
        return mPreferencesHelper.getCurrentAbout();
    }

    @Override
    public void setCurrentAbout(String currentAbout) {
        mPreferencesHelper.setCurrentAbout(currentAbout);
    }

    @Override
    public String getCurrentProfileImage() {
        return mPreferencesHelper.getCurrentProfileImage();
    }

    @Override
    public void setCurrentProfileImage(String currentProfileImage) {
        mPreferencesHelper.setCurrentProfileImage(currentProfileImage);
    }

    @Override
    public String getCurrentRelationType() {
        return mPreferencesHelper.getCurrentRelationType();
    }

    @Override
    public void setCurrentRelationType(String currentRelationType) {
        mPreferencesHelper.setCurrentRelationType(currentRelationType);
    }

    @Override
    public String getCurrentSocialAccounts() {
        return mPreferencesHelper.getCurrentSocialAccounts();
    }

    @Override
    public void setCurrentSocialAccounts(String currentSocialAccounts) {
        mPreferencesHelper.setCurrentSocialAccounts(currentSocialAccounts);
    }

    /**
     * This setter stores the value directly. updatePremiumStatus applies the play-denied downgrade
     * before storing.
     */
    @Override
    public int getCurrentPremiumStatus() {
        return mPreferencesHelper.getCurrentPremiumStatus();
    }

    @Override
    public void setCurrentPremiumStatus(ActiveStatus currentPremiumStatus) {
        mPreferencesHelper.setCurrentPremiumStatus(currentPremiumStatus);
    }

    /**
     * Read by updatePremiumStatus to decide whether an ACTIVE status is kept. updateUserInfo
     * resets it to false on every call.
     */
    @Override
    public boolean getPremiumPlayDenied() {
        return mPreferencesHelper.getPremiumPlayDenied();
    }

    @Override
    public void setPremiumPlayDenied(boolean premiumPlayDenied) {
        mPreferencesHelper.setPremiumPlayDenied(premiumPlayDenied);
    }

    /**
     * The premium start and stop dates are plain strings with no parsing or comparison here.
     */
    @Override
    public String getCurrentPremiumStartDate() {
        return mPreferencesHelper.getCurrentPremiumStartDate();
    }

    @Override
    public void setCurrentPremiumStartDate(String currentPremiumStartDate) {
        mPreferencesHelper.setCurrentPremiumStartDate(currentPremiumStartDate);
    }

    @Override
    public String getCurrentPremiumStopDate() {
        return mPreferencesHelper.getCurrentPremiumStopDate();
    }

    @Override
    public void setCurrentPremiumStopDate(String currentPremiumStopDate) {
        mPreferencesHelper.setCurrentPremiumStopDate(currentPremiumStopDate);
    }

    /**
     * The verify-status setters take a VerifyStatus enum while the getters return ints, converted
     * by PreferencesHelper.
     */
    @Override
    public int getCurrentPremiumManuelStatus() {
        return mPreferencesHelper.getCurrentPremiumManuelStatus();
    }

    @Override
    public void setCurrentPremiumManuelStatus(VerifyStatus verifyStatus) {
        mPreferencesHelper.setCurrentPremiumManuelStatus(verifyStatus);
    }

    @Override
    public int getCurrentAboutVerifyStatus() {
        return mPreferencesHelper.getCurrentAboutVerifyStatus();
    }

    @Override
    public void setCurrentAboutVerifyStatus(VerifyStatus verifyStatus) {
        mPreferencesHelper.setCurrentAboutVerifyStatus(verifyStatus);
    }

    @Override
    public int getCurrentUserNameVerifyStatus() {
        return mPreferencesHelper.getCurrentUserNameVerifyStatus();
    }

    @Override
    public void setCurrentUserNameVerifyStatus(VerifyStatus verifyStatus) {
        mPreferencesHelper.setCurrentUserNameVerifyStatus(verifyStatus);
    }

    @Override
    public int getCurrentProfileImageVerifyStatus() {
        return mPreferencesHelper.getCurrentProfileImageVerifyStatus();
    }

    @Override
    public void setCurrentProfileImageVerifyStatus(VerifyStatus verifyStatus) {
        mPreferencesHelper.setCurrentProfileImageVerifyStatus(verifyStatus);
    }

    /**
     * Writes the same preference as updateNotificationToken.
     */
    @Override
    public String getCurrentNotificationToken() {
        return mPreferencesHelper.getCurrentNotificationToken();
    }

    @Override
    public void setCurrentNotificationToken(String notificationToken) {
        mPreferencesHelper.setCurrentNotificationToken(notificationToken);
    }

    /**
     * Each notification setting is an int status stored and returned unchanged, with no range
     * check here.
     */
    @Override
    public int getCurrentNotificationSettingsSound() {
        return mPreferencesHelper.getCurrentNotificationSettingsSound();
    }

    @Override
    public void setCurrentNotificationSettingsSound(int status) {
        mPreferencesHelper.setCurrentNotificationSettingsSound(status);
    }

    @Override
    public int getCurrentNotificationSettingsVibration() {
        return mPreferencesHelper.getCurrentNotificationSettingsVibration();
    }

    @Override
    public void setCurrentNotificationSettingsVibration(int status) {
        mPreferencesHelper.setCurrentNotificationSettingsVibration(status);
    }

    @Override
    public int getCurrentNotificationSettingsVisitors() {
        return mPreferencesHelper.getCurrentNotificationSettingsVisitors();
    }

    @Override
    public void setCurrentNotificationSettingsVisitors(int status) {
        mPreferencesHelper.setCurrentNotificationSettingsVisitors(status);
    }

    @Override
    public int getCurrentNotificationSettingsKisses() {
        return mPreferencesHelper.getCurrentNotificationSettingsKisses();
    }

    @Override
    public void setCurrentNotificationSettingsKisses(int status) {
        mPreferencesHelper.setCurrentNotificationSettingsKisses(status);
    }

    @Override
    public int getCurrentNotificationSettingsLoveGame() {
        return mPreferencesHelper.getCurrentNotificationSettingsLoveGame();
    }

    @Override
    public void setCurrentNotificationSettingsLoveGame(int status) {
        mPreferencesHelper.setCurrentNotificationSettingsLoveGame(status);
    }

    @Override
    public int getCurrentNotificationSettingsFriendship() {
        return mPreferencesHelper.getCurrentNotificationSettingsFriendship();
    }

    @Override
    public void setCurrentNotificationSettingsFriendship(int status) {
        mPreferencesHelper.setCurrentNotificationSettingsFriendship(status);
    }

    @Override
    public int getCurrentNotificationSettingsMessages() {
        return mPreferencesHelper.getCurrentNotificationSettingsMessages();
    }

    @Override
    public void setCurrentNotificationSettingsMessages(int status) {
        mPreferencesHelper.setCurrentNotificationSettingsMessages(status);
    }

    /**
     * The balance setters accept any int, including negatives. None of the network calls in this
     * class adjust them.
     */
    @Override
    public int getCurrentTokenBalance() {
        return mPreferencesHelper.getCurrentTokenBalance();
    }

    @Override
    public void setCurrentTokenBalance(int balance) {
        mPreferencesHelper.setCurrentTokenBalance(balance);
    }

    @Override
    public int getCurrentSuperLikeBalance() {
        return mPreferencesHelper.getCurrentSuperLikeBalance();
    }

    @Override
    public void setCurrentSuperLikeBalance(int balance) {
        mPreferencesHelper.setCurrentSuperLikeBalance(balance);
    }

    @Override
    public int getCurrentBoostBalance() {
        return mPreferencesHelper.getCurrentBoostBalance();
    }

    @Override
    public void setCurrentBoostBalance(int balance) {
        mPreferencesHelper.setCurrentBoostBalance(balance);
    }

    /**
     * This is a cached gallery string. It is set to an empty string when the user id changes
     * between two non-empty ids and when updateUserInfo runs in logged-out mode.
     */
    @Override
    public String getCurrentGalleryCache() {
        return mPreferencesHelper.getCurrentGalleryCache();
    }

    @Override
    public void setCurrentGalleryCache(String currentGalleryCache) {
        mPreferencesHelper.setCurrentGalleryCache(currentGalleryCache);
    }

    /**
     * The visitor count and unseen count are separate ints with no relation enforced between them.
     */
    @Override
    public int getCurrentVisitorCount() {
        return mPreferencesHelper.getCurrentVisitorCount();
    }

    @Override
    public void setCurrentVisitorCount(int currentVisitorCount) {
        mPreferencesHelper.setCurrentVisitorCount(currentVisitorCount);
    }

    @Override
    public int getCurrentVisitorUnseen() {
        return mPreferencesHelper.getCurrentVisitorUnseen();
    }

    @Override
    public void setCurrentVisitorUnseen(int currentVisitorUnseen) {
        mPreferencesHelper.setCurrentVisitorUnseen(currentVisitorUnseen);
    }

    @Override
    public int getCurrentTokenGiftBalance() {
        return mPreferencesHelper.getCurrentTokenGiftBalance();
    }

    @Override
    public void setCurrentTokenGiftBalance(int balance) {
        mPreferencesHelper.setCurrentTokenGiftBalance(balance);
    }

    /**
     * The call unit fee is an int stored as given.
     */
    @Override
    public int getCallUnitFee() {
        return mPreferencesHelper.getCallUnitFee();
    }

    @Override
    public void setCallUnitFee(int callUnitFee) {
        mPreferencesHelper.setCallUnitFee(callUnitFee);
    }

    /**
     * Token spent is kept as a String, unlike the int balances.
     */
    @Override
    public String getTokenSpent() {
        return mPreferencesHelper.getTokenSpent();
    }

    @Override
    public void setTokenSpent(String tokenSpent) {
        mPreferencesHelper.setTokenSpent(tokenSpent);
    }

    /**
     * Clears the gallery cache only when both the old and new ids are non-empty and differ. For
     * example, old "42" and new "57" clears it. Old "" (first login) and new "57" keeps it, and so
     * does new null. The new id, null included, is then written to both preferences and the
     * protected header.
     */
    @Override
    public void updateApiHeaderUserId(String userId) {
        // The old id is read before setCurrentUserId overwrites it, otherwise the comparison would
        // always see the new value.
        String oldUserId = mPreferencesHelper.getCurrentUserId();

        if (userId != null && !userId.isEmpty() && oldUserId != null && !oldUserId.isEmpty() && !userId.equals(oldUserId)) {
            mPreferencesHelper.setCurrentGalleryCache("");
        }

        mPreferencesHelper.setCurrentUserId(userId);
        mApiHelper.getApiHeader().getProtectedApiHeader().setUserId(userId);
    }

    /**
     * Writes only to the public header's authorization. Nothing is persisted to preferences, so
     * the value is not restored from storage by this class.
     */
    @Override
    public void updatePublicApiHeader(String basicAuth) {
        mApiHelper.getApiHeader().getPublicApiHeader().setAuthorization(basicAuth);
    }

    /**
     * Note the parameter order: authAit and authExp sit between accessToken and refreshToken, and
     * four of the parameters are Strings. A swapped String argument compiles without error.
     */
    @Override
    public void updateAuthToken(String accessToken, int authAit, int authExp, String refreshToken, String secretKey, String anonymousUserId) {
        // All six values go to preferences, in an order that does not match the parameters.
        mPreferencesHelper.setCurrentAccessToken(accessToken);
        mPreferencesHelper.setCurrentRefreshToken(refreshToken);
        mPreferencesHelper.setCurrentAnonymousUserId(anonymousUserId);
        mPreferencesHelper.setCurrentSecretKey(secretKey);
        mPreferencesHelper.setCurrentAuthAit(authAit);
        mPreferencesHelper.setCurrentAuthExp(authExp);

        // Only the access token, refresh token and anonymous user id are copied to the protected
        // header. The secret key, authAit and authExp stay in preferences only.
        mApiHelper.getApiHeader().getProtectedApiHeader().setAccessToken(accessToken);
        mApiHelper.getApiHeader().getProtectedApiHeader().setRefreshToken(refreshToken);
        mApiHelper.getApiHeader().getProtectedApiHeader().setAnonymousUserId(anonymousUserId);
    }

    /**
     * Clears the token strings in preferences and in the header, turns dark mode off, and blanks
     * the profile through updateUserInfo. AuthAit, authExp, the user id and the saved-credential
     * values are not changed here.
     */
    @Override
    public void setUserAsLoggedOut() {
        // The secret key is cleared in preferences only, matching updateAuthToken, which never
        // puts it in the header.
        mPreferencesHelper.setCurrentAccessToken("");
        mPreferencesHelper.setCurrentRefreshToken("");
        mPreferencesHelper.setCurrentSecretKey("");
        mPreferencesHelper.setCurrentAnonymousUserId("");

        mApiHelper.getApiHeader().getProtectedApiHeader().setAccessToken("");
        mApiHelper.getApiHeader().getProtectedApiHeader().setRefreshToken("");
        mApiHelper.getApiHeader().getProtectedApiHeader().setAnonymousUserId("");

        // Goes through this class's own setter, which forwards to the same preference.
        setDarkMode(false);

        // Passes LOGGED_OUT, so updateUserInfo also clears the gallery cache and calls
        // FbAdvancedMatchingHelper.clear. The fifteen positional arguments blank every string, set
        // GENDER_MALE, set both statuses to STATUS_PASSIVE and end with an empty password.
        updateUserInfo(LoggedInMode.LOGGED_IN_MODE_LOGGED_OUT,
                "", "", "", "",
                "", "", Gender.GENDER_MALE,
                ActiveStatus.STATUS_PASSIVE,
                "", "",
                "", "",
                ActiveStatus.STATUS_PASSIVE,
                "");
    }

    /**
     * Overwrites every listed profile field in one pass, so a caller changing one field must
     * supply current values for all the others. It also resets premiumPlayDenied to false on every
     * call.
     */
    @Override
    public void updateUserInfo(LoggedInMode loggedInMode, String currentUserName, String currentBirthday,
                               String currentPhoneNumber, String currentEmailAddress,
                               String currentCity, String currentHoroscope, Gender currentGender,
                               ActiveStatus currentPhoneNumberStatus, String currentAbout, String currentProfileImage,
                               String currentRelationType, String currentSocialAccounts,
                               ActiveStatus currentPremiumStatus, String password) {

        mPreferencesHelper.setCurrentUserLoggedInMode(loggedInMode);
        mPreferencesHelper.setCurrentUserName(currentUserName);
        mPreferencesHelper.setCurrentBirthday(currentBirthday);
        mPreferencesHelper.setCurrentPhoneNumber(currentPhoneNumber);
        mPreferencesHelper.setCurrentEmailAddress(currentEmailAddress);
        mPreferencesHelper.setCurrentCity(currentCity);
        mPreferencesHelper.setCurrentHoroscope(currentHoroscope);
        mPreferencesHelper.setCurrentGender(currentGender);
        mPreferencesHelper.setCurrentPhoneNumberStatus(currentPhoneNumberStatus);
        mPreferencesHelper.setCurrentAbout(currentAbout);
        mPreferencesHelper.setCurrentProfileImage(currentProfileImage);
        mPreferencesHelper.setCurrentRelationType(currentRelationType);
        mPreferencesHelper.setCurrentSocialAccounts(currentSocialAccounts);
        mPreferencesHelper.setCurrentPremiumStatus(currentPremiumStatus);
        // After this reset, a following updatePremiumStatus(ACTIVE) is stored as ACTIVE until
        // premiumPlayDenied is set to true again.
        mPreferencesHelper.setPremiumPlayDenied(false);
        mPreferencesHelper.setCurrentPassword(password);

        // In logged-out mode the gallery cache is cleared and FbAdvancedMatchingHelper.clear is
        // called. Every other mode calls apply with this manager, after all fields above have
        // already been written.
        if (loggedInMode == LoggedInMode.LOGGED_IN_MODE_LOGGED_OUT) {
            mPreferencesHelper.setCurrentGalleryCache("");
            FbAdvancedMatchingHelper.clear("HookA/logout");
        } else {
            FbAdvancedMatchingHelper.apply(this, "HookA/updateUserInfo");
        }
    }

    /**
     * Takes the purchased token first but writes the order id first. The three values are
     * independent keys written one after another.
     */
    @Override
    public void updatePremiumInfo(String premiumPurchasedToken, String premiumOrderId, String premiumSubscription) {
        mPreferencesHelper.setPremiumOrderId(premiumOrderId);
        mPreferencesHelper.setPremiumSubscription(premiumSubscription);
        mPreferencesHelper.setPremiumPurchasedToken(premiumPurchasedToken);
    }

    /**
     * Has the same effect as setCurrentNotificationToken.
     */
    @Override
    public void updateNotificationToken(String NotificationToken) {
        mPreferencesHelper.setCurrentNotificationToken(NotificationToken);
    }

    /**
     * An ACTIVE status is downgraded to PASSIVE when premiumPlayDenied is true, and every other
     * status is stored as given. For example, denied=true with ACTIVE stores PASSIVE, denied=false
     * with ACTIVE stores ACTIVE, and PASSIVE stores PASSIVE either way.
     */
    @Override
    public void updatePremiumStatus(ActiveStatus activeStatus) {
        ActiveStatus statusToSet = activeStatus;
        if (activeStatus == ActiveStatus.STATUS_ACTIVE && mPreferencesHelper.getPremiumPlayDenied()) {
            statusToSet = ActiveStatus.STATUS_PASSIVE;
        }
        mPreferencesHelper.setCurrentPremiumStatus(statusToSet);
    }

    /**
     * The Saved* values are written only through these setters and clearSavedCredentials.
     * updateAuthToken, setUserAsLoggedOut and updateUserInfo never call them.
     */
    @Override
    public String getSavedAccessToken() { return mPreferencesHelper.getSavedAccessToken(); }
    @Override
    public void setSavedAccessToken(String token) { mPreferencesHelper.setSavedAccessToken(token); }

    @Override
    public String getSavedRefreshToken() { return mPreferencesHelper.getSavedRefreshToken(); }
    @Override
    public void setSavedRefreshToken(String token) { mPreferencesHelper.setSavedRefreshToken(token); }

    @Override
    public String getSavedSecretKey() { return mPreferencesHelper.getSavedSecretKey(); }
    @Override
    public void setSavedSecretKey(String key) { mPreferencesHelper.setSavedSecretKey(key); }

    @Override
    public String getSavedAnonymousUserId() { return mPreferencesHelper.getSavedAnonymousUserId(); }
    @Override
    public void setSavedAnonymousUserId(String id) { mPreferencesHelper.setSavedAnonymousUserId(id); }

    @Override
    public String getSavedUsername() { return mPreferencesHelper.getSavedUsername(); }
    @Override
    public void setSavedUsername(String username) { mPreferencesHelper.setSavedUsername(username); }

    @Override
    public String getSavedPassword() { return mPreferencesHelper.getSavedPassword(); }
    @Override
    public void setSavedPassword(String password) { mPreferencesHelper.setSavedPassword(password); }

    @Override
    public String getSavedUserId() { return mPreferencesHelper.getSavedUserId(); }
    @Override
    public void setSavedUserId(String id) { mPreferencesHelper.setSavedUserId(id); }

    /**
     * Which saved values are cleared or counted for hasSavedCredentials is decided by
     * PreferencesHelper.
     */
    @Override
    public void clearSavedCredentials() { mPreferencesHelper.clearSavedCredentials(); }

    @Override
    public boolean hasSavedCredentials() { return mPreferencesHelper.hasSavedCredentials(); }

    /**
     * The draft username has its own clear method, separate from both the saved and the current
     * user name.
     */
    @Override
    public String getDraftUsername() { return mPreferencesHelper.getDraftUsername(); }
    @Override
    public void setDraftUsername(String username) { mPreferencesHelper.setDraftUsername(username); }
    @Override
    public void clearDraftUsername() { mPreferencesHelper.clearDraftUsername(); }

    /**
     * The social login user name is stored apart from the current user name and is not touched by
     * updateUserInfo or the logout path.
     */
    @Override
    public String getSocialLoginUserName() { return mPreferencesHelper.getSocialLoginUserName(); }
    @Override
    public void setSocialLoginUserName(String socialLoginUserName) { mPreferencesHelper.setSocialLoginUserName(socialLoginUserName); }
}
