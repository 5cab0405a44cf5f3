/*
 * Implements ApiHelper by handing every call to a Retrofit proxy of ApiEndPointService and
 * returning that endpoint's RxJava Observable unchanged. Each request method first calls
 * initRetrofit, which builds one OkHttp client and one Retrofit instance on first use and reuses
 * them afterwards. The method then creates a proxy and forwards its arguments without checking or
 * altering them. Nothing is sent until a caller subscribes; the request then runs on the thread
 * the caller picks and passes through the header interceptor set up at initialization.
 */
package nortaren.com.data.network;

import io.reactivex.Observable;

import java.util.concurrent.TimeUnit;

import javax.inject.Inject;
import javax.inject.Singleton;

import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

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
import nortaren.com.utils.AppConstants;

/**
 * One instance per injection scope, so the lazily built Retrofit field below is shared by every
 * caller that receives this helper.
 */
@Singleton
public class AppApiHelper implements ApiHelper {

    /**
     * Kept for the helper's lifetime; its protected header is read only once, when initRetrofit
     * first builds the client.
     */
    private ApiHeader mApiHeader;

    /**
     * Null until the first request method runs. After that it is never replaced, so client
     * settings fixed at first use apply to every later call.
     */
    private Retrofit retrofit;

    /**
     * Only stores the header; no client or Retrofit object is built until a request method runs.
     */
    @Inject
    public AppApiHelper(ApiHeader apiHeader) {
        mApiHeader = apiHeader;
    }

    /**
     * Returns the injected header object itself, so callers share the same instance this helper
     * holds.
     */
    @Override
    public ApiHeader getApiHeader() {
        return mApiHeader;
    }

    /**
     * The early return keeps the first client and Retrofit instance, which makes calling this at
     * the top of every method cheap after the first request.
     */
    private void initRetrofit() {
        if (retrofit != null) {
            return;
        }

        // Connect, read and write each get 30 seconds; a stall beyond that makes the Observable
        // emit an error. On the refresh call, AuthTokenManager answers that error by falling back
        // to creating a token. The interceptor receives the protected header as it stands when
        // this client is first built.
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(30, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS)
                .addInterceptor(new ApiServiceInterceptor(mApiHeader.getProtectedApiHeader()))
                .build();

        // Retrofit consults converter factories in the order they were added, so Scalars claims
        // String and primitive bodies and responses. It sends String bodies as raw text instead of
        // re-encoding them as a quoted JSON string, while Gson handles every other type, including
        // the response models. RxJava2CallAdapterFactory.create() yields synchronous calls that
        // run on whatever thread subscribes, which is why callers such as AuthTokenManager add
        // subscribeOn(io).
        retrofit = new Retrofit.Builder()
                .baseUrl(AppConstants.API_BASE_URL)
                .client(okHttpClient)
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }

    /**
     * AuthTokenManager passes the device-info JSON from deviceInfoJson here. It does so as the
     * fallback after doNewAccessTokenApiCall throws or reports an error code other than 402.
     */
    @Override
    public Observable<AuthResponse> doCreateAccessTokenApiCall(String request) {
        initRetrofit();
        return retrofit.create(ApiEndPointService.class)
                .setEndPointCreateAccessTokenService(request);
    }
    /**
     * Takes no arguments, so the request carries only what the endpoint declares and what the
     * interceptor adds; AuthTokenManager tries this before creating a token.
     */
    @Override
    public Observable<AuthResponse> doNewAccessTokenApiCall() {
        initRetrofit();
        return retrofit.create(ApiEndPointService.class)
                .setEndPointNewAccessTokenService();
    }

    /**
     * Arguments are forwarded by position, so their order must match the endpoint method's
     * parameters. Swapping password and rid here would still compile but would send each value in
     * the other's place.
     */
    @Override
    public Observable<LoginResponse> doLoginWithPhoneNumberApiCall(String int_phone_number, String password, String rid) {
        initRetrofit();
        return retrofit.create(ApiEndPointService.class)
                .getEndPointLoginWithPhoneNumberService(int_phone_number, password, rid);
    }

    /**
     * Same shape as the phone login; all four login methods return LoginResponse.
     */
    @Override
    public Observable<LoginResponse> doLoginWithEmailAddressApiCall(String email, String password, String rid) {
        initRetrofit();
        return retrofit.create(ApiEndPointService.class)
                .getEndPointLoginWithEmailAddressService(email, password, rid);
    }

    /**
     * The token and user id are forwarded unchanged; this helper neither validates nor refreshes
     * the provider token.
     */
    @Override
    public Observable<LoginResponse> doLoginWithFacebookApiCall(String FacebookToken, String FacebookUserId, String rid) {
        initRetrofit();
        return retrofit.create(ApiEndPointService.class)
                .getEndPointLoginWithFacebookService(FacebookToken, FacebookUserId, rid);
    }

    @Override
    public Observable<LoginResponse> doLoginWithGoogleApiCall(String GoogleToken, String GoogleUserId, String rid) {
        initRetrofit();
        return retrofit.create(ApiEndPointService.class)
                .getEndPointLoginWithGoogleService(GoogleToken, GoogleUserId, rid);
    }

    /**
     * Each register variant takes one serialized string; building and encoding it is left entirely
     * to the caller, and nothing here inspects it.
     */
    @Override
    public Observable<LoginResponse> doRegisterWithPhoneNumberApiCall(String current_deviceInfo) {
        initRetrofit();
        return retrofit.create(ApiEndPointService.class)
                .getEndPointRegisterWithPhoneNumberService(current_deviceInfo);
    }

    @Override
    public Observable<LoginResponse> doRegisterWithEmailAddressApiCall(String current_deviceInfo) {
        initRetrofit();
        return retrofit.create(ApiEndPointService.class)
                .getEndPointRegisterWithEmailAddressService(current_deviceInfo);
    }

    @Override
    public Observable<LoginResponse> doRegisterWithFacebookApiCall(String current_deviceInfo) {
        initRetrofit();
        return retrofit.create(ApiEndPointService.class)
                .getEndPointRegisterWithFacebookService(current_deviceInfo);
    }

    @Override
    public Observable<LoginResponse> doRegisterWithGoogleApiCall(String current_deviceInfo) {
        initRetrofit();
        return retrofit.create(ApiEndPointService.class)
                .getEndPointRegisterWithGoogleService(current_deviceInfo);
    }

    /**
     * Returns the generic PublicResponse, unlike the four register calls above, which return
     * LoginResponse.
     */
    @Override
    public Observable<PublicResponse> doRegisterSecondStepApiCall(String current_deviceInfo) {
        initRetrofit();
        return retrofit.create(ApiEndPointService.class)
                .setEndPointRegisterSecondStepService(current_deviceInfo);
    }

    /**
     * pageNumber is forwarded with no bounds check, so zero or negative pages reach the endpoint
     * as given.
     */
    @Override
    public Observable<FeedResponse> doFeedApiCall(String subView, String gender, String interestCity, int pageNumber) {
        initRetrofit();
        return retrofit.create(ApiEndPointService.class).getEndPointFeedService(subView, gender, interestCity, pageNumber);
    }

    @Override
    public Observable<GalleryResponse> doGalleryApiCall(String userId) {
        initRetrofit();
        return retrofit.create(ApiEndPointService.class).getEndPointGalleryService(userId);
    }

    /**
     * Page-number paging; doChatListPagedApiCall below takes a message id and a limit instead.
     */
    @Override
    public Observable<ChatResponse> doChatApiCall(int pageNumber) {
        initRetrofit();
        return retrofit.create(ApiEndPointService.class).getEndPointChatService(pageNumber);
    }

    /**
     * lastMessageId and limit pass through unchecked. This helper keeps no paging state, so the
     * caller must carry the id between successive calls.
     */
    @Override
    public Observable<ChatListPagedResponse> doChatListPagedApiCall(long lastMessageId, int limit) {
        initRetrofit();
        return retrofit.create(ApiEndPointService.class)
                .getEndPointChatListPagedService(lastMessageId, limit);
    }

    /**
     * Unlike the paged variant, no limit is sent; only afterMessageId.
     */
    @Override
    public Observable<ChatListSinceResponse> doChatListSinceApiCall(long afterMessageId) {
        initRetrofit();
        return retrofit.create(ApiEndPointService.class)
                .getEndPointChatListSinceService(afterMessageId);
    }

    @Override
    public Observable<InteractionResponse> doInteractionsApiCall(String subView) {
        initRetrofit();
        return retrofit.create(ApiEndPointService.class).getEndPointInteractionsService(subView);
    }

    /**
     * current_params_info is one opaque string; which fields it holds is settled between the
     * caller and the endpoint, not here.
     */
    @Override
    public Observable<PublicResponse> doProfileItemUpdateApiCall(String current_params_info) {
        initRetrofit();
        return retrofit.create(ApiEndPointService.class).setEndPointProfileItemUpdateService(current_params_info);
    }

    @Override
    public Observable<PublicResponse> doReportApiCall(String current_params_info) {
        initRetrofit();
        return retrofit.create(ApiEndPointService.class).setEndPointReportService(current_params_info);
    }

    @Override
    public Observable<PublicResponse> doSetPremiumApiCall(String current_params_info) {
        initRetrofit();
        return retrofit.create(ApiEndPointService.class).setEndPointPremiumService(current_params_info);
    }

    /**
     * The multipart part goes out as the caller built it, including its form name, file name and
     * media type.
     */
    @Override
    public Observable<PublicResponse> doUploadAlbumApiCall(MultipartBody.Part file) {
        initRetrofit();
        return retrofit.create(ApiEndPointService.class).setEndPointUploadAlbumService(file);
    }

    /**
     * Fetches by page number; doSetLoveGameApiCall below sends a serialized string to a separate
     * set endpoint.
     */
    @Override
    public Observable<LoveGameResponse> doLoveGameApiCall(int pageNumber) {
        initRetrofit();
        return retrofit.create(ApiEndPointService.class).getEndPointLoveGamePlayService(pageNumber);
    }

    @Override
    public Observable<PublicResponse> doSetLoveGameApiCall(String current_params_info) {
        initRetrofit();
        return retrofit.create(ApiEndPointService.class).setEndPointLoveGamePlayService(current_params_info);
    }

    @Override
    public Observable<PublicResponse> doSetSuperLikeApiCall(String current_params_info) {
        initRetrofit();
        return retrofit.create(ApiEndPointService.class).setEndPointSuperLikeService(current_params_info);
    }

    @Override
    public Observable<PublicResponse> doSetFriendShipApiCall(String current_params_info) {
        initRetrofit();
        return retrofit.create(ApiEndPointService.class).setEndPointFriendShipService(current_params_info);
    }

    /**
     * A type string and a page index are forwarded; results arrive as FriendshipResponse rather
     * than the PublicResponse the set call returns.
     */
    @Override
    public Observable<FriendshipResponse> doGetFriendShipApiCall(String friendshipRequestType, int currentPageIndex) {
        initRetrofit();
        return retrofit.create(ApiEndPointService.class).getEndPointFriendShipService(friendshipRequestType, currentPageIndex);
    }

    @Override
    public Observable<PublicResponse> doSetSendMessageTextApiCall(String jsonMessageInfo) {
        initRetrofit();
        return retrofit.create(ApiEndPointService.class).setEndPointMessageTextService(jsonMessageInfo);
    }

    /**
     * Differs from doSetSendMessageTextApiCall only in the endpoint it calls; the JSON string is
     * forwarded the same way.
     */
    @Override
    public Observable<PublicResponse> doSetSendMessageTextUsingCoinsApiCall(String jsonMessageInfo) {
        initRetrofit();
        return retrofit.create(ApiEndPointService.class).setEndPointMessageTextUsingCoinsService(jsonMessageInfo);
    }

    /**
     * toUserId arrives already wrapped as a RequestBody, so the caller chooses its media type; the
     * video and voice uploads below take the same pair.
     */
    @Override
    public Observable<PublicResponse> doUploadMessageImageApiCall(MultipartBody.Part file, RequestBody toUserId) {
        initRetrofit();
        return retrofit.create(ApiEndPointService.class).setEndPointUploadMessageImageService(file, toUserId);
    }

    @Override
    public Observable<PublicResponse> doUploadMessageVideoApiCall(MultipartBody.Part file, RequestBody toUserId) {
        initRetrofit();
        return retrofit.create(ApiEndPointService.class).setEndPointUploadMessageVideoService(file, toUserId);
    }

    @Override
    public Observable<PublicResponse> doUploadMessageVoiceApiCall(MultipartBody.Part file, RequestBody toUserId) {
        initRetrofit();
        return retrofit.create(ApiEndPointService.class).setEndPointUploadMessageVoiceService(file, toUserId);
    }

    /**
     * No arguments; like every method here, it sends nothing until the returned Observable is
     * subscribed.
     */
    @Override
    public Observable<PublicResponse> doSetTestNotificationApiCall() {
        initRetrofit();
        return retrofit.create(ApiEndPointService.class).setEndPointTestNotificationService();
    }

    @Override
    public Observable<PublicResponse> doSetKissingApiCall(String jsonKisingInfo) {
        initRetrofit();
        return retrofit.create(ApiEndPointService.class).setEndPointKissingService(jsonKisingInfo);
    }

    /**
     * Page-number paging for one other user; doChatRoomPagedApiCall below takes a message id and a
     * limit instead of a page.
     */
    @Override
    public Observable<ChatRoomResponse> doChatRoomApiCall(String other_user_id, int pageNumber) {
        initRetrofit();
        return retrofit.create(ApiEndPointService.class).getEndPointChatRoomService(other_user_id, pageNumber);
    }

    @Override
    public Observable<ChatRoomPagedResponse> doChatRoomPagedApiCall(String other_user_id, long beforeMessageId, int limit) {
        initRetrofit();
        return retrofit.create(ApiEndPointService.class)
                .getEndPointChatRoomPagedService(other_user_id, beforeMessageId, limit);
    }

    /**
     * The address is forwarded exactly as given; no format check happens first.
     */
    @Override
    public Observable<PublicResponse> doSetForgotPassApiCall(String emailAdress) {
        initRetrofit();
        return retrofit.create(ApiEndPointService.class).setEndPointForgotPasswordService(emailAdress);
    }

    @Override
    public Observable<PublicResponse> doSetUpdateNotificationApiCall(String rid) {
        initRetrofit();
        return retrofit.create(ApiEndPointService.class).setEndPointUpdateNotificationTokenService(rid);
    }

    /**
     * No arguments; doSetInAppConsumptionApiCall below returns this same MyPurchaseHistoryResponse
     * type.
     */
    @Override
    public Observable<MyPurchaseHistoryResponse> doGetMyPurchaseHistoryApiCall() {
        initRetrofit();
        return retrofit.create(ApiEndPointService.class).getEndPointMyPurchaseHistoryService();
    }

    @Override
    public Observable<RegionResponse> doGetRegionApiCall() {
        initRetrofit();
        return retrofit.create(ApiEndPointService.class).getEndPointRegionService();
    }

    /**
     * Sends only the category string and returns the generic PublicResponse.
     */
    @Override
    public Observable<PublicResponse> doSetInAppPurchasedApiCall(String category) {
        initRetrofit();
        return retrofit.create(ApiEndPointService.class).setEndPointInAppPurchasedService(category);
    }

    @Override
    public Observable<MyPurchaseHistoryResponse> doSetInAppConsumptionApiCall(String consumptionInfo) {
        initRetrofit();
        return retrofit.create(ApiEndPointService.class).setEndPointInAppConsumptionService(consumptionInfo);
    }

    @Override
    public Observable<NotificationResponse> doGetNotificationsApiCall() {
        initRetrofit();
        return retrofit.create(ApiEndPointService.class).getEndPointNotificationsService();
    }

    @Override
    public Observable<PublicResponse> doUploadStoryApiCall(MultipartBody.Part file) {
        initRetrofit();
        return retrofit.create(ApiEndPointService.class).setEndPointUploadStoryService(file);
    }

    /**
     * unRead is an int passed through without restricting its range.
     */
    @Override
    public Observable<StoryResponse> doGetStoryItemApiCall(String userId, int unRead) {
        initRetrofit();
        return retrofit.create(ApiEndPointService.class).getEndPointStoryService(userId, unRead);
    }

    /**
     * excludeIds is a single string, so joining several ids into it is the caller's job;
     * pictureLimit is sent unchecked.
     */
    @Override
    public Observable<StoryReelFeedResponse> doStoryReelFeedApiCall(String excludeIds, int pictureLimit) {
        initRetrofit();
        return retrofit.create(ApiEndPointService.class).getEndPointStoryReelFeedService(excludeIds, pictureLimit);
    }

    /**
     * Returns the same StoryReelFeedResponse type as doStoryReelFeedApiCall but sends no
     * parameters.
     */
    @Override
    public Observable<StoryReelFeedResponse> doStoryUsersApiCall() {
        initRetrofit();
        return retrofit.create(ApiEndPointService.class).getEndPointStoryUsersService();
    }

    /**
     * Both showcase calls take no arguments and return PublicResponse.
     */
    @Override
    public Observable<PublicResponse> doSetShowCaseApiCall() {
        initRetrofit();
        return retrofit.create(ApiEndPointService.class).setEndPointShowCaseService();
    }

    @Override
    public Observable<PublicResponse> doSetBoostShowcaseApiCall() {
        initRetrofit();
        return retrofit.create(ApiEndPointService.class).setEndPointBoostShowcaseService();
    }

    /**
     * Video and voice call requests share CallResponse and differ only in endpoint.
     */
    @Override
    public Observable<CallResponse> doSetVideoCallApiCall(String toUserId) {
        initRetrofit();
        return retrofit.create(ApiEndPointService.class).setEndPointCallVideoService(toUserId);
    }

    @Override
    public Observable<CallResponse> doSetVoiceCallApiCall(String toUserId) {
        initRetrofit();
        return retrofit.create(ApiEndPointService.class).setEndPointCallVoiceService(toUserId);
    }

    @Override
    public Observable<PublicResponse> doSetUserBlockApiCall(String jsonBlockInfo) {
        initRetrofit();
        return retrofit.create(ApiEndPointService.class).setEndPointUserBlockService(jsonBlockInfo);
    }

    @Override
    public Observable<ProfileInfoResponse> doGetProfileInfoApiCall() {
        initRetrofit();
        return retrofit.create(ApiEndPointService.class).getEndPointProfileInfoService();
    }

    @Override
    public Observable<PublicResponse> doNotificationReadApiCall(String jsonNotifyReadInfo) {
        initRetrofit();
        return retrofit.create(ApiEndPointService.class).setEndPointNotificationReadService(jsonNotifyReadInfo);
    }

    @Override
    public Observable<PublicResponse> doSetUserReportApiCall(String jsonReportInfo) {
        initRetrofit();
        return retrofit.create(ApiEndPointService.class).setEndPointUserReportService(jsonReportInfo);
    }

    @Override
    public Observable<PublicResponse> doSetDeleteUserBlockApiCall(String jsonblockInfo) {
        initRetrofit();
        return retrofit.create(ApiEndPointService.class).setEndPointDeleteUserBlockService(jsonblockInfo);
    }

    @Override
    public Observable<PublicResponse> doSetMessageRemoveApiCall(String jsonremoveInfo) {
        initRetrofit();
        return retrofit.create(ApiEndPointService.class).setEndPointMessageDeleteService(jsonremoveInfo);
    }

    @Override
    public Observable<PublicResponse> doGalleryImageDeleteApiCall(String jsonDeleteInfo) {
        initRetrofit();
        return retrofit.create(ApiEndPointService.class).setEndPointGalleryImageDeleteService(jsonDeleteInfo);
    }

    /**
     * Restore has its own InAppPurchaseRestoreResponse; jsonIdsInfo is forwarded as one string.
     */
    @Override
    public Observable<InAppPurchaseRestoreResponse> doSetInAppRestoreAllApiCall(String jsonIdsInfo) {
        initRetrofit();
        return retrofit.create(ApiEndPointService.class).setEndPointInAppRestoreAllService(jsonIdsInfo);
    }

    /**
     * Like the others, no error handling is added here, so failures surface as onError on the
     * returned Observable.
     */
    @Override
    public Observable<PublicResponse> doSendLocationMessageApiCall(String jsonLocationInfo) {
        initRetrofit();
        return retrofit.create(ApiEndPointService.class).setEndPointLocationSendService(jsonLocationInfo);
    }

}
