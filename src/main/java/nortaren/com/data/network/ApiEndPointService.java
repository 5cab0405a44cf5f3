/*
 * Each method is a Retrofit call returning an RxJava Observable: nothing is sent until a caller
 * subscribes, and each new subscription sends the request again. Requests take four shapes: form
 * fields for the four logins, one String body or none for most POSTs, multipart for uploads, and
 * query parameters, where there are any, for the GETs. Responses are parsed into each method's
 * model type by the converters of the Retrofit instance behind it.
 */
package nortaren.com.data.network;

import io.reactivex.Observable;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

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
 * The REST endpoints, relative to the base URL of AppApiHelper. A String body is sent as it is,
 * as text/plain (the scalars converter comes first): mostly a JSON object whose values are each
 * AES-encrypted, sometimes a bare value. Uploads are multipart with the file in the part
 * "fileName". The session travels in the headers that ApiServiceInterceptor adds.
 */
public interface ApiEndPointService {

    @POST("auth/token")
    Observable<AuthResponse> setEndPointCreateAccessTokenService(@Body String request);

    /**
     * No body: the refresh token goes in the X-Refresh-Token header.
     */
    @POST("auth/token/refresh")
    Observable<AuthResponse> setEndPointNewAccessTokenService();

    /**
     * Form encoding sends the three fields as name=value pairs; Retrofit leaves out a field whose
     * value is null, so a null rid sends the request without that field.
     */
    @FormUrlEncoded
    @POST("login/phone")
    Observable<LoginResponse> getEndPointLoginWithPhoneNumberService(@Field("phoneNumber") String int_phone_number,
                                                                      @Field("password") String password,
                                                                      @Field("rid") String rid);

    @FormUrlEncoded
    @POST("login/email")
    Observable<LoginResponse> getEndPointLoginWithEmailAddressService(@Field("emailAddress") String email,
                                                                       @Field("password") String password,
                                                                       @Field("rid") String rid);

    /**
     * Same form as the phone and e-mail logins; only the names of the token and user-id fields
     * differ.
     */
    @FormUrlEncoded
    @POST("login/facebook")
    Observable<LoginResponse> getEndPointLoginWithFacebookService(@Field("facebookToken") String FacebookToken,
                                                                   @Field("facebookUserId") String FacebookUserId,
                                                                   @Field("rid") String rid);

    @FormUrlEncoded
    @POST("login/google")
    Observable<LoginResponse> getEndPointLoginWithGoogleService(@Field("googleToken") String GoogleToken,
                                                                 @Field("googleUserId") String GoogleUserId,
                                                                 @Field("rid") String rid);

    /**
     * The four register calls share one shape: the whole registration is the String body, and each
     * answers with a LoginResponse, like the logins.
     */
    @POST("register/phone")
    Observable<LoginResponse> getEndPointRegisterWithPhoneNumberService(@Body String current_deviceInfo);

    @POST("register/email")
    Observable<LoginResponse> getEndPointRegisterWithEmailAddressService(@Body String current_deviceInfo);

    @POST("register/facebook")
    Observable<LoginResponse> getEndPointRegisterWithFacebookService(@Body String current_deviceInfo);

    @POST("register/google")
    Observable<LoginResponse> getEndPointRegisterWithGoogleService(@Body String current_deviceInfo);

    /**
     * The second registration step answers with the plain PublicResponse, not a LoginResponse.
     */
    @POST("register/second-step")
    Observable<PublicResponse> setEndPointRegisterSecondStepService(@Body String current_deviceInfo);

    /**
     * Retrofit leaves out any query parameter whose value is null, so a null gender or
     * interestCity is simply missing from the URL; pageNumber, an int, is always sent.
     */
    @GET("feed")
    Observable<FeedResponse> getEndPointFeedService(@Query("subView") String subView,
                                                    @Query("gender") String gender,
                                                    @Query("interestCity") String interestCity,
                                                    @Query("pageNumber") int pageNumber);

    @GET("gallery")
    Observable<GalleryResponse> getEndPointGalleryService(@Query("userId") String userId);

    /**
     * Paged by number, while chat/paged and chat/since page by message id.
     */
    @GET("chat")
    Observable<ChatResponse> getEndPointChatService(@Query("pageNumber") int pageNumber);

    /**
     * lastMessageId and limit go into the query string, the long written in decimal.
     */
    @GET("chat/paged")
    Observable<ChatListPagedResponse> getEndPointChatListPagedService(@Query("lastMessageId") long lastMessageId,
                                                                      @Query("limit") int limit);

    @GET("chat/since")
    Observable<ChatListSinceResponse> getEndPointChatListSinceService(@Query("afterMessageId") long afterMessageId);

    @GET("interactions")
    Observable<InteractionResponse> getEndPointInteractionsService(@Query("subView") String subView);

    /**
     * profile/item, report and purchase/premium each take one String body and answer with
     * PublicResponse, as do most other POSTs here.
     */
    @POST("profile/item")
    Observable<PublicResponse> setEndPointProfileItemUpdateService(@Body String current_params_info);

    @POST("report")
    Observable<PublicResponse> setEndPointReportService(@Body String current_params_info);

    @POST("purchase/premium")
    Observable<PublicResponse> setEndPointPremiumService(@Body String current_params_info);

    @Multipart
    @POST("gallery/upload")
    Observable<PublicResponse> setEndPointUploadAlbumService(@Part MultipartBody.Part file);

    @GET("love-game")
    Observable<LoveGameResponse> getEndPointLoveGamePlayService(@Query("pageNumber") int pageNumber);

    @POST("love-game")
    Observable<PublicResponse> setEndPointLoveGamePlayService(@Body String current_params_info);

    @POST("love-game/super-like")
    Observable<PublicResponse> setEndPointSuperLikeService(@Body String current_params_info);

    @POST("friendship")
    Observable<PublicResponse> setEndPointFriendShipService(@Body String current_params_info);

    /**
     * GET and POST share the friendship path: the GET lists by type and page, and the POST sends
     * one String body.
     */
    @GET("friendship")
    Observable<FriendshipResponse> getEndPointFriendShipService(@Query("type") String friendshipRequestType,
                                                                @Query("pageNumber") int currentPageIndex);

    @POST("message/text")
    Observable<PublicResponse> setEndPointMessageTextService(@Body String jsonMessageInfo);

    @POST("message/text-coins")
    Observable<PublicResponse> setEndPointMessageTextUsingCoinsService(@Body String jsonMessageInfo);

    /**
     * The image, video and voice uploads add a named text part. otherUserId is a RequestBody, so
     * the caller must wrap the id string with a media type itself.
     */
    @Multipart
    @POST("message/image")
    Observable<PublicResponse> setEndPointUploadMessageImageService(@Part MultipartBody.Part file,
                                                                    @Part("otherUserId") RequestBody toUserId);

    @Multipart
    @POST("message/video")
    Observable<PublicResponse> setEndPointUploadMessageVideoService(@Part MultipartBody.Part file,
                                                                    @Part("otherUserId") RequestBody toUserId);

    @Multipart
    @POST("message/voice")
    Observable<PublicResponse> setEndPointUploadMessageVoiceService(@Part MultipartBody.Part file,
                                                                    @Part("otherUserId") RequestBody toUserId);

    /**
     * An empty POST, for which Retrofit sends an empty body.
     */
    @POST("notification/test")
    Observable<PublicResponse> setEndPointTestNotificationService();

    @POST("kiss")
    Observable<PublicResponse> setEndPointKissingService(@Body String jsonKisingInfo);

    /**
     * Paged by number like chat, but for the one conversation chosen by otherUserId;
     * chat/room/paged pages the same conversation by message id instead.
     */
    @GET("chat/room")
    Observable<ChatRoomResponse> getEndPointChatRoomService(@Query("otherUserId") String other_user_id,
                                                            @Query("pageNumber") int pageNumber);

    /**
     * beforeMessageId points backwards, the opposite direction of chat/since's afterMessageId.
     */
    @GET("chat/room/paged")
    Observable<ChatRoomPagedResponse> getEndPointChatRoomPagedService(@Query("otherUserId") String other_user_id,
                                                                      @Query("beforeMessageId") long beforeMessageId,
                                                                      @Query("limit") int limit);

    @POST("password/forgot")
    Observable<PublicResponse> setEndPointForgotPasswordService(@Body String emailAdress);

    @POST("notification/token")
    Observable<PublicResponse> setEndPointUpdateNotificationTokenService(@Body String rid);

    @GET("purchase/history")
    Observable<MyPurchaseHistoryResponse> getEndPointMyPurchaseHistoryService();

    @GET("region")
    Observable<RegionResponse> getEndPointRegionService();

    @POST("purchase/in-app")
    Observable<PublicResponse> setEndPointInAppPurchasedService(@Body String category);

    /**
     * Spending coins answers with a MyPurchaseHistoryResponse, the same model as purchase/history,
     * rather than a PublicResponse.
     */
    @POST("purchase/consumption")
    Observable<MyPurchaseHistoryResponse> setEndPointInAppConsumptionService(@Body String consumptionInfo);

    @GET("notifications")
    Observable<NotificationResponse> getEndPointNotificationsService();

    @Multipart
    @POST("story/upload")
    Observable<PublicResponse> setEndPointUploadStoryService(@Part MultipartBody.Part file);

    /**
     * The callers pass the id of the user whose stories are wanted and a 1/0 flag.
     */
    @GET("story")
    Observable<StoryResponse> getEndPointStoryService(@Query("userId") String userId,
                                                      @Query("unRead") int unRead);

    /**
     * excludeIds is a single query value, so several ids must already be joined into one string by
     * the caller; pictureLimit is always sent.
     */
    @GET("story/reel-feed")
    Observable<StoryReelFeedResponse> getEndPointStoryReelFeedService(@Query("excludeIds") String excludeIds,
                                                                      @Query("pictureLimit") int pictureLimit);

    /**
     * Same response model as story/reel-feed, with no parameters.
     */
    @GET("story/users")
    Observable<StoryReelFeedResponse> getEndPointStoryUsersService();

    /**
     * showcase and showcase/boost are empty POSTs answered with PublicResponse.
     */
    @POST("showcase")
    Observable<PublicResponse> setEndPointShowCaseService();

    @POST("showcase/boost")
    Observable<PublicResponse> setEndPointBoostShowcaseService();

    /**
     * The callee id is the bare String body; video and voice calls share the CallResponse model.
     */
    @POST("call/video")
    Observable<CallResponse> setEndPointCallVideoService(@Body String toUserId);

    @POST("call/voice")
    Observable<CallResponse> setEndPointCallVoiceService(@Body String toUserId);

    /**
     * block and block/delete take the same kind of String body; undoing a block uses its own path,
     * not another method on this one.
     */
    @POST("block")
    Observable<PublicResponse> setEndPointUserBlockService(@Body String jsonBlockInfo);

    @GET("profile")
    Observable<ProfileInfoResponse> getEndPointProfileInfoService();

    @POST("notification/read")
    Observable<PublicResponse> setEndPointNotificationReadService(@Body String jsonNotifyReadInfo);

    @POST("report/user")
    Observable<PublicResponse> setEndPointUserReportService(@Body String jsonReportInfo);

    @POST("block/delete")
    Observable<PublicResponse> setEndPointDeleteUserBlockService(@Body String jsonblockInfo);

    @POST("message/delete")
    Observable<PublicResponse> setEndPointMessageDeleteService(@Body String jsonremoveInfo);

    @POST("gallery/delete")
    Observable<PublicResponse> setEndPointGalleryImageDeleteService(@Body String jsonDeleteInfo);

    /**
     * The only POST answered with InAppPurchaseRestoreResponse; its body is a String like the
     * others.
     */
    @POST("purchase/restore")
    Observable<InAppPurchaseRestoreResponse> setEndPointInAppRestoreAllService(@Body String jsonIdsInfo);

    /**
     * The location message goes as a String body, unlike the image, video and voice messages,
     * which are multipart.
     */
    @POST("message/location")
    Observable<PublicResponse> setEndPointLocationSendService(@Body String jsonLocationInfo);
}
