/*
 * Declares the backend calls the app can make and the response model each call yields. A request
 * runs when a caller subscribes to the returned Observable. Many calls that change state take one
 * String payload and answer with PublicResponse. Uploads take a multipart file part, and the list
 * calls take a page number or a message-id cursor. getApiHeader exposes the shared header holder,
 * so session tokens can be changed in place for the interceptor to send.
 */
package nortaren.com.data.network;

import io.reactivex.Observable;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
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

/**
 * The network half of DataManager: one method per backend call, each returning a cold Observable.
 */
public interface ApiHelper {

    /**
     * Returns the holder whose protected header the interceptor reads on each request, so a change
     * through its setters applies to the next call, not to requests already sent.
     */
    ApiHeader getApiHeader();

    /**
     * Answers with AuthResponse, whose values are plain, including the secret key that the
     * encrypted fields of other responses depend on.
     */
    Observable<AuthResponse> doCreateAccessTokenApiCall(String request);

    /**
     * It has no parameters, so any refresh token it uses reaches the server through the
     * X-Refresh-Token header, which the interceptor fills from the protected header.
     */
    Observable<AuthResponse> doNewAccessTokenApiCall();

    Observable<LoginResponse> doLoginWithPhoneNumberApiCall(String int_phone_number, String password, String rid);

    Observable<LoginResponse> doLoginWithEmailAddressApiCall(String email, String password, String rid);

    Observable<LoginResponse> doLoginWithFacebookApiCall(String FacebookToken, String FacebookUserId, String rid);

    Observable<LoginResponse> doLoginWithGoogleApiCall(String GoogleToken, String GoogleUserId, String rid);

    Observable<LoginResponse> doRegisterWithPhoneNumberApiCall(String current_deviceInfo);

    Observable<LoginResponse> doRegisterWithEmailAddressApiCall(String current_deviceInfo);

    Observable<LoginResponse> doRegisterWithFacebookApiCall(String current_deviceInfo);

    Observable<LoginResponse> doRegisterWithGoogleApiCall(String current_deviceInfo);

    Observable<PublicResponse> doRegisterSecondStepApiCall(String current_deviceInfo);

    Observable<FeedResponse> doFeedApiCall(String subView, String gender, String interestCity, int pageNumber);

    Observable<GalleryResponse> doGalleryApiCall(String userId);

    /**
     * This is the page-number variant of the chat list. Its rows are ChatResponse.Data, the same
     * row type the two cursor-based calls below return.
     */
    Observable<ChatResponse> doChatApiCall(int pageNumber);

    /**
     * For the next page, pass the previous answer's Meta.nextCursor as lastMessageId. A null
     * cursor means there is no further page to ask for.
     */
    Observable<ChatListPagedResponse> doChatListPagedApiCall(long lastMessageId, int limit);

    /**
     * Returns only conversations whose last message is newer than afterMessageId. For example,
     * passing the largest MESSAGE_ID already shown catches up without reloading the pages.
     */
    Observable<ChatListSinceResponse> doChatListSinceApiCall(long afterMessageId);

    Observable<InteractionResponse> doInteractionsApiCall(String subView);

    Observable<PublicResponse> doProfileItemUpdateApiCall(String current_params_info);

    Observable<PublicResponse> doReportApiCall(String current_params_info);

    Observable<PublicResponse> doSetPremiumApiCall(String current_params_info);

    Observable<PublicResponse> doUploadAlbumApiCall(MultipartBody.Part file);

    Observable<LoveGameResponse> doLoveGameApiCall(int pageNumber);

    Observable<PublicResponse> doSetLoveGameApiCall(String current_params_info);

    Observable<PublicResponse> doSetSuperLikeApiCall(String current_params_info);

    Observable<PublicResponse> doSetFriendShipApiCall(String current_params_info);

    Observable<FriendshipResponse> doGetFriendShipApiCall(String friendshipRequestType, int currentPageIndex);

    Observable<PublicResponse> doSetSendMessageTextApiCall(String jsonMessageInfo);

    Observable<PublicResponse> doSetSendMessageTextUsingCoinsApiCall(String jsonMessageInfo);

    /**
     * The recipient id is sent as its own RequestBody part beside the file. The video and voice
     * uploads below have the same shape.
     */
    Observable<PublicResponse> doUploadMessageImageApiCall(MultipartBody.Part file, RequestBody toUserId);

    Observable<PublicResponse> doUploadMessageVideoApiCall(MultipartBody.Part file, RequestBody toUserId);

    Observable<PublicResponse> doUploadMessageVoiceApiCall(MultipartBody.Part file, RequestBody toUserId);

    Observable<PublicResponse> doSetTestNotificationApiCall();

    Observable<PublicResponse> doSetKissingApiCall(String jsonKisingInfo);

    Observable<ChatRoomResponse> doChatRoomApiCall(String other_user_id, int pageNumber);

    /**
     * Cursor paging within one conversation: beforeMessageId marks where the page starts and limit
     * caps how many messages come back.
     */
    Observable<ChatRoomPagedResponse> doChatRoomPagedApiCall(String other_user_id, long beforeMessageId, int limit);

    Observable<PublicResponse> doSetForgotPassApiCall(String emailAdress);

    Observable<PublicResponse> doSetUpdateNotificationApiCall(String rid);

    Observable<MyPurchaseHistoryResponse> doGetMyPurchaseHistoryApiCall();

    Observable<RegionResponse> doGetRegionApiCall();

    Observable<PublicResponse> doSetInAppPurchasedApiCall(String category);

    /**
     * Unlike the purchase call above, which answers with a bare PublicResponse, this one returns
     * the purchase history.
     */
    Observable<MyPurchaseHistoryResponse> doSetInAppConsumptionApiCall(String consumptionInfo);

    Observable<NotificationResponse> doGetNotificationsApiCall();

    Observable<PublicResponse> doUploadStoryApiCall(MultipartBody.Part file);

    Observable<StoryResponse> doGetStoryItemApiCall(String userId, int unRead);

    Observable<StoryReelFeedResponse> doStoryReelFeedApiCall(String excludeIds, int pictureLimit);

    Observable<StoryReelFeedResponse> doStoryUsersApiCall();

    Observable<PublicResponse> doSetShowCaseApiCall();

    Observable<PublicResponse> doSetBoostShowcaseApiCall();

    /**
     * CallResponse carries the encrypted channel id that both sides join and the caller's token
     * for it. The voice call below answers with the same model.
     */
    Observable<CallResponse> doSetVideoCallApiCall(String toUserId);

    Observable<CallResponse> doSetVoiceCallApiCall(String toUserId);

    Observable<PublicResponse> doSetUserBlockApiCall(String jsonBlockInfo);

    Observable<ProfileInfoResponse> doGetProfileInfoApiCall();

    Observable<PublicResponse> doNotificationReadApiCall(String jsonNotifyReadInfo);

    Observable<PublicResponse> doSetUserReportApiCall(String jsonReportInfo);

    Observable<PublicResponse> doSetDeleteUserBlockApiCall(String jsonblockInfo);

    Observable<PublicResponse> doSetMessageRemoveApiCall(String jsonremoveInfo);

    Observable<PublicResponse> doGalleryImageDeleteApiCall(String jsonDeleteInfo);

    /**
     * This call answers with InAppPurchaseRestoreResponse instead of a bare PublicResponse.
     */
    Observable<InAppPurchaseRestoreResponse> doSetInAppRestoreAllApiCall(String jsonIdsInfo);

    Observable<PublicResponse> doSendLocationMessageApiCall(String jsonLocationInfo);
}
