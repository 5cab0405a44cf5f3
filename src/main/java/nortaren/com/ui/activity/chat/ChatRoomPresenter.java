/*
 * Presenter for one chat screen between the signed-in user and another user. It loads the message
 * history, either by page number or by a message-id cursor, and decrypts each row in place before
 * the view gets it. Text and location messages are shown before they are sent and removed again on
 * some failures, while image, video and voice rows appear only after the upload returns. It also
 * spends coins on gifts, refreshes stored balances, checks the balance before calls, and blocks,
 * unblocks or reports the other user. Each network call runs on the io scheduler, is delivered on
 * the ui scheduler and is registered in the base class's CompositeDisposable, and JSON bodies
 * carry every field encrypted on its own.
 */
package nortaren.com.ui.activity.chat;

import android.net.Uri;

import io.reactivex.disposables.CompositeDisposable;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import nortaren.com.R;
import nortaren.com.data.DataManager;
import nortaren.com.data.network.model.ChatRoomResponse;
import nortaren.com.service.internal.billing.CoinBalanceManager;
import nortaren.com.ui.base.BasePresenter;
import nortaren.com.utils.AppConstants;
import nortaren.com.utils.CommonUtils;
import nortaren.com.utils.ReportBad;
import nortaren.com.utils.rx.SchedulerProvider;

/**
 * Failed statuses go to handleApiError and thrown errors to handleApiCrash, each tagged with the
 * DataManager method name as a string so the reports for different calls can be told apart.
 */
public class ChatRoomPresenter<V extends ChatRoomMvpView> extends BasePresenter<V>
        implements ChatRoomMvpPresenter<V> {

    /**
     * Receives the data layer, schedulers and disposable container by injection and passes them to
     * BasePresenter; getDataManager, getSchedulerProvider and getCompositeDisposable below come
     * from that base class.
     */
    @Inject
    public ChatRoomPresenter(DataManager mDataManager,
                             SchedulerProvider mSchedulerProvider,
                             CompositeDisposable mCompositeDisposable) {
        super(mDataManager, mSchedulerProvider, mCompositeDisposable);
    }

    /**
     * Only delegates to the base class, so nothing loads on attach and loading starts only when a
     * request method is called.
     */
    @Override
    public void onAttach(V mvpView) {
        super.onAttach(mvpView);
    }

    @Override
    public String getCurrentUserId() {
        return getDataManager().getCurrentUserId();
    }

    /**
     * Reads the stored regular token balance without any network call; the gift balance is kept
     * separately and is not included.
     */
    @Override
    public int getCoinBalance() {
        return getDataManager().getCurrentTokenBalance();
    }

    /**
     * Only a stored status of exactly 1 counts as premium; 0, 2 or any other value returns false.
     */
    @Override
    public boolean isPremium() {
        return getDataManager().getCurrentPremiumStatus() == 1;
    }

    /**
     * Fetches one numbered page and decrypts its rows in place, then hands that same list to the
     * view. A null data list is reported through onResponseChatEmpty rather than as an error.
     */
    @Override
    public void requestChatList(String otherUserId, int pageNumber) {
        getMvpView().showLoading();
        getCompositeDisposable().add(getDataManager()
                .doChatRoomApiCall(otherUserId, pageNumber)
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(response -> {
                    if (response.getStatus().getIsSuccess()) {
                        if (response.getData() != null) {
                            // Items already decrypted are marked with id "-1"
                            for(ChatRoomResponse.Data data : response.getData()) {
                                // Rows with a null id skip decryption but stay in the list, so the
                                // view still receives them in their encrypted form.
                                if (data.getId() != null && !"-1".equals(data.getId())) {
                                    String decodeMeID = getAesDecryptValue(data.getMeID());
                                    String decodeMessage = getAesDecryptValue(data.getMessage());
                                    String decodeCreationDate = getAesDecryptValue(data.getCreationDate());

                                    // A field that decrypts to null becomes "", so the view never
                                    // gets null for these three fields.
                                    data.setMeID(decodeMeID == null ? "" : decodeMeID);
                                    data.setMessage(decodeMessage == null ? "" : decodeMessage);
                                    data.setCreationDate(decodeCreationDate == null ? "" : decodeCreationDate);

                                    // The marker is set only after all three fields hold plain
                                    // text, and the objects are changed in place, so without it a
                                    // second pass would feed already decrypted text back to the
                                    // decryptor.
                                    data.setId("-1");
                                }
                            }
                            // The list handed over is the response's own list, now holding the
                            // decrypted values.
                            getMvpView().onResponseChat(response.getData());
                        }
                        else {
                            getMvpView().onResponseChatEmpty();
                        }
                    } else {
                        handleApiError("doChatRoomApiCall", response.getStatus());
                    }

                    // Guards hideLoading, so a view detached while the request was in flight is
                    // not touched here.
                    if (!isViewAttached()) {
                        return;
                    }

                    getMvpView().hideLoading();

                }, throwable -> {

                    if (!isViewAttached()) {
                        return;
                    }

                    getMvpView().hideLoading();
                    // Only the throwable's message is passed on, and that is null for exceptions
                    // created without one.
                    handleApiCrash("doChatRoomApiCall", throwable.getMessage());

                }));
    }

    /**
     * Cursor paging: a beforeMessageId of zero or less asks for the newest page, and only that
     * case shows and hides the spinner. For example, -1 gives isInitialPage true and is sent as 0,
     * while 4810 gives false, is sent as 4810 and shows no spinner. The page size is fixed at 50.
     */
    @Override
    public void requestChatRoomPaged(String otherUserId, long beforeMessageId) {
        final boolean isInitialPage = beforeMessageId <= 0;
        if (isInitialPage) {
            getMvpView().showLoading();
        }

        getCompositeDisposable().add(getDataManager()
                .doChatRoomPagedApiCall(otherUserId, Math.max(0, beforeMessageId), 50)
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(response -> {
                    if (response.getStatus().getIsSuccess()) {
                        // Missing data becomes an empty list, and missing meta leaves both cursors
                        // null and hasMore false, so the view still gets a callback for an empty
                        // page instead of nothing.
                        List<ChatRoomResponse.Data> items = response.getData() != null ? response.getData().getItems() : null;
                        Long prevCursor = null;
                        Long newestId = null;
                        boolean hasMore = false;
                        if (response.getData() != null && response.getData().getMeta() != null) {
                            prevCursor = response.getData().getMeta().getPrevCursor();
                            newestId = response.getData().getMeta().getNewestId();
                            hasMore = response.getData().getMeta().isHasMore();
                        }

                        if (items == null) {
                            items = new ArrayList<>();
                        }

                        // Uses the same in-place decryption and "-1" marking as requestChatList,
                        // so a row object is never decoded twice.
                        for (ChatRoomResponse.Data data : items) {
                            if (data.getId() != null && !"-1".equals(data.getId())) {
                                String decodeMeID = getAesDecryptValue(data.getMeID());
                                String decodeMessage = getAesDecryptValue(data.getMessage());
                                String decodeCreationDate = getAesDecryptValue(data.getCreationDate());

                                data.setMeID(decodeMeID == null ? "" : decodeMeID);
                                data.setMessage(decodeMessage == null ? "" : decodeMessage);
                                data.setCreationDate(decodeCreationDate == null ? "" : decodeCreationDate);

                                data.setId("-1");
                            }
                        }

                        if (isViewAttached()) {
                            // isInitialPage is passed through so the view can tell the first page
                            // from an older one.
                            getMvpView().onResponseChatRoomPaged(items, prevCursor, newestId, hasMore, isInitialPage);
                        }
                    } else {
                        handleApiError("doChatRoomPagedApiCall", response.getStatus());
                    }

                    // Only the first page showed the spinner, so only the first page hides it.
                    if (isViewAttached() && isInitialPage) {
                        getMvpView().hideLoading();
                    }
                }, throwable -> {
                    if (!isViewAttached()) {
                        return;
                    }

                    // Follows the same rule on a thrown error: older pages never showed a spinner
                    // and so hide none.
                    if (isInitialPage) {
                        getMvpView().hideLoading();
                    }
                    handleApiCrash("doChatRoomPagedApiCall", throwable.getMessage());
                }));
    }

    @Override
    public void requestSendMessageText(String otherUserId, String message) {
        // Null or empty text sends nothing and adds no row; a message made only of spaces is not
        // empty and is sent.
        if (message == null || message.isEmpty()) {
            return;
        }

        // The message is added to the list before the request is made. On error codes 16, 15 and
        // 17, and when the network fails, it is taken out again with adapterRemoveLastItem. That
        // removal depends on this item still being the last one in the adapter when the response
        // arrives.
        getMvpView().adapterAddItem(getDataManager().getCurrentUserId(), otherUserId, message);

        // The body carries the encrypted receiver id and message. A success status needs no
        // handling because the row is already shown.
        getCompositeDisposable().add(getDataManager()
                .doSetSendMessageTextUsingCoinsApiCall(sendMessageTextToJSONString(otherUserId, message))
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(response -> {
                    if (!response.getStatus().getIsSuccess()) {
                        // Code 16 removes the row and shows the server's message; codes 15 and 17
                        // do the same and also call onOpenPayInAppTokenActivity.
                        if (response.getStatus().getError().getCode() == 16){
                            getMvpView().adapterRemoveLastItem();
                            getMvpView().showMessage(response.getStatus().getError().getMessage());
                        } else if (response.getStatus().getError().getCode() == 15 || response.getStatus().getError().getCode() == 17) {
                            getMvpView().adapterRemoveLastItem();
                            getMvpView().showMessage(response.getStatus().getError().getMessage());
                            getMvpView().onOpenPayInAppTokenActivity();
                        } else {
                            // Any other failure code keeps the added row in the list and goes to
                            // the shared error handler.
                            handleApiError("doSetSendMessageTextUsingCoinsApiCall", response.getStatus());
                        }
                    }

                    if (!isViewAttached()) {
                        return;
                    }

                }, throwable -> {

                    if (!isViewAttached()) {
                        return;
                    }

                    // A message that never reached the server is taken out again; a 401 is
                    // sent again once the token is renewed, and that replaces the row.
                    if (throwable instanceof IOException) getMvpView().adapterRemoveLastItem();
                    handleApiCrash("doSetSendMessageTextUsingCoinsApiCall", throwable.getMessage());

                }));
    }

    @Override
    public void requestSendMessageImage(String otherUserId, Uri data) {
        // Unlike text, media is added to the list only after the upload succeeds, using the
        // stored file name the server returns (plain, as the list's "-1" rows are shown).
        getMvpView().hideKeyboard();
        // The spinner covers the whole upload, because nothing appears in the list until it ends.
        getMvpView().showLoading();

        // The upload file is built from the uri's path component, read as a local file path, and
        // the receiver id travels as a separate plain-text part.
        getCompositeDisposable().add(getDataManager()
                .doUploadMessageImageApiCall(toMultipartBodyFile(new File(data.getPath())), toRequestBodyText(otherUserId))
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(response -> {
                    if (response.getStatus().getIsSuccess()) {
                        getMvpView().adapterAddItem(getDataManager().getCurrentUserId(), otherUserId, response.getData());
                    } else {
                        // Unlike text sending, code 15 has no case here and reaches
                        // handleApiError. Code 16 only shows the message, code 17 also opens the
                        // purchase screen, and no row is removed because none was added.
                        if (response.getStatus().getError().getCode() == 16) {
                            getMvpView().showMessage(response.getStatus().getError().getMessage());
                        } else if (response.getStatus().getError().getCode() == 17) {
                            getMvpView().showMessage(response.getStatus().getError().getMessage());
                            getMvpView().onOpenPayInAppTokenActivity();
                        } else {
                            handleApiError("doUploadMessageImageApiCall", response.getStatus());
                        }
                    }

                    if (!isViewAttached()) {
                        return;
                    }

                    getMvpView().hideLoading();

                }, throwable -> {

                    if (!isViewAttached()) {
                        return;
                    }

                    getMvpView().hideLoading();

                    handleApiCrash("doUploadMessageImageApiCall", throwable.getMessage());

                }));
    }

    @Override
    public void requestSendMessageVideo(String otherUserId, Uri data) {

        // Follows the same flow as requestSendMessageImage and differs only in the DataManager
        // upload call and its error tag.
        getMvpView().hideKeyboard();
        getMvpView().showLoading();

        getCompositeDisposable().add(getDataManager()
                .doUploadMessageVideoApiCall(toMultipartBodyFile(new File(data.getPath())), toRequestBodyText(otherUserId))
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(response -> {
                    if (response.getStatus().getIsSuccess()) {
                        getMvpView().adapterAddItem(getDataManager().getCurrentUserId(), otherUserId, response.getData());
                    } else {
                        if (response.getStatus().getError().getCode() == 16) {
                            getMvpView().showMessage(response.getStatus().getError().getMessage());
                        } else if (response.getStatus().getError().getCode() == 17) {
                            getMvpView().showMessage(response.getStatus().getError().getMessage());
                            getMvpView().onOpenPayInAppTokenActivity();
                        } else {
                            handleApiError("doUploadMessageVideoApiCall", response.getStatus());
                        }
                    }

                    if (!isViewAttached()) {
                        return;
                    }

                    getMvpView().hideLoading();

                }, throwable -> {

                    if (!isViewAttached()) {
                        return;
                    }

                    getMvpView().hideLoading();

                    handleApiCrash("doUploadMessageVideoApiCall", throwable.getMessage());

                }));
    }

    @Override
    public void requestSendMessageVoice(String otherUserId, String voice) {

        // Takes a file path string instead of a uri and, unlike image and video, does not hide the
        // keyboard.
        getMvpView().showLoading();

        getCompositeDisposable().add(getDataManager()
                .doUploadMessageVoiceApiCall(toMultipartBodyFile(new File(voice)), toRequestBodyText(otherUserId))
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(response -> {
                    // The spinner is hidden before the status is read, so it ends on a failure
                    // status too; the thrown-error path hides it only when a view is attached.
                    getMvpView().hideLoading();

                    if (response.getStatus().getIsSuccess()) {

                        getMvpView().adapterAddItem(getDataManager().getCurrentUserId(), otherUserId, response.getData());
                    } else {
                        if (response.getStatus().getError().getCode() == 16){
                            getMvpView().showMessage(response.getStatus().getError().getMessage());
                        } else if (response.getStatus().getError().getCode() == 17) {
                            getMvpView().showMessage(response.getStatus().getError().getMessage());
                            getMvpView().onOpenPayInAppTokenActivity();
                        } else {
                            handleApiError("doUploadMessageVoiceApiCall", response.getStatus());
                        }
                    }

                    if (!isViewAttached()) {
                        return;
                    }

                }, throwable -> {

                    if (!isViewAttached()) {
                        return;
                    }

                    getMvpView().hideLoading();

                    handleApiCrash("doUploadMessageVoiceApiCall", throwable.getMessage());

                }));
    }

    @Override
    public void onHandleSendGiftCoin(String otherUserId,int giftCoin, final String giftName) {
        // Overload without a note; the null note means the request body carries no note field.
        onHandleSendGiftCoin(otherUserId,giftCoin,giftName,null);
    }
    /**
     * Spends giftCoin coins as a GIFT consumption toward otherUserId, with no spinner and no chat
     * row added. On success applyCoinSpend gets the response and the amount before
     * onSuccessfulGift runs with giftName, and codes 16 and 17 are handled as in the media
     * uploads.
     */
    @Override
    public void onHandleSendGiftCoin(String otherUserId, int giftCoin, final String giftName, String note) {
        getCompositeDisposable().add(getDataManager().
                doSetInAppConsumptionApiCall(InAppConsumptionToJSONString(otherUserId, DataManager.ConsumptionType.GIFT, giftCoin,note))
                .subscribeOn(getSchedulerProvider().io()).
                observeOn(getSchedulerProvider().ui()).
                subscribe(response -> {
                    if (response.getStatus().getIsSuccess()) {

                        applyCoinSpend(response,giftCoin);

                        getMvpView().onSuccessfulGift(giftName);

                    } else {
                        if (response.getStatus().getError().getCode() == 16){
                            getMvpView().showMessage(response.getStatus().getError().getMessage());
                        } else if (response.getStatus().getError().getCode() == 17) {
                            getMvpView().showMessage(response.getStatus().getError().getMessage());
                            getMvpView().onOpenPayInAppTokenActivity();
                        } else {
                            handleApiError("doSetInAppConsumptionApiCall", response.getStatus());
                        }
                    }

                    if (!isViewAttached()) {
                        return;
                    }

                }, throwable -> {
                    if (!isViewAttached()) {
                        return;
                    }

                    // Uses toString instead of getMessage, so the text includes the exception
                    // class and is never null even when the message is.
                    handleApiCrash("doSetInAppConsumptionApiCall", throwable.toString());
                }));
    }

    @Override
    public void requestProfileInfo() {
        getMvpView().showLoading();
        getCompositeDisposable().add(getDataManager()
                .doGetProfileInfoApiCall()
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(response -> {
                    if (response.getStatus().getIsSuccess()) {
                        // Each balance arrives encrypted and is decrypted first, then turned into
                        // an int by validateAndConvertNumber.
                        String decodeTokenBalance = getAesDecryptValue(response.getData().getTokenBalance());
                        String decodeTokenGiftBalance = getAesDecryptValue(response.getData().getTokenGiftBalance());
                        String decodeCallUnitFee = getAesDecryptValue(response.getData().getCallUnitFee());

                        int regularBalance = CommonUtils.validateAndConvertNumber(decodeTokenBalance);
                        int giftBalance = CommonUtils.validateAndConvertNumber(decodeTokenGiftBalance);
                        int callUnitFee = CommonUtils.validateAndConvertNumber(decodeCallUnitFee);
                        // tokenSpent is decrypted but kept as text and never converted to a
                        // number.
                        String tokenSpent = getAesDecryptValue(response.getData().getTokenSpent());

                        // The regular balance goes to the shared CoinBalanceManager instance,
                        // while the gift balance, unit fee and spent amount go to DataManager. All
                        // of this storing happens before initData reads values back.
                        CoinBalanceManager.get().set(regularBalance);
                        getDataManager().setCurrentTokenGiftBalance(giftBalance);
                        getDataManager().setCallUnitFee(callUnitFee);
                        getDataManager().setTokenSpent(tokenSpent);

                        getMvpView().onLoadUserTokenInfo(initData());
                    }
                    else {
                        handleApiError("doGetProfileInfoApiCall", response.getStatus());
                    }

                    if (!isViewAttached()) {
                        return;
                    }

                    getMvpView().hideLoading();

                }, throwable -> {

                    if (!isViewAttached()) {
                        return;
                    }

                    getMvpView().hideLoading();
                    handleApiCrash("doGetProfileInfoApiCall", throwable.getMessage());

                }));
    }

    /**
     * Builds the view's map from the stored values, not from the response. The numbers become
     * decimal strings, so a gift balance of 120 becomes "120", and tokenSpent is copied as stored
     * under the fourth key.
     */
    private HashMap<String,String> initData() {
        HashMap<String, String> data = new HashMap<>();
        data.put("tokenBalance", String.valueOf(getDataManager().getCurrentTokenBalance()));
        data.put("tokenGiftBalance", String.valueOf(getDataManager().getCurrentTokenGiftBalance()));
        data.put("callUnitFee",String.valueOf(getDataManager().getCallUnitFee()));
        data.put("tokenSpent",getDataManager().getTokenSpent());
        return data;
    }

    @Override
    public void onHandleBlockUser(String otherUserId) {
        // With no view attached, no request is sent at all.
        if (!isViewAttached()) {
            return;
        }
        getMvpView().showLoading();

        getCompositeDisposable().add(getDataManager()
                .doSetUserBlockApiCall(otherUserId)
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(response -> {
                    // The response handler checks attachment first and hides the spinner before
                    // reading the status, unlike most calls here, which read the status first.
                    if (!isViewAttached()) {
                        return;
                    }

                    getMvpView().hideLoading();

                    if (response.getStatus().getIsSuccess()) {
                        getMvpView().onHandleUserBlockSuccessful();
                        // The success path runs the view callback first and only then shows the
                        // fixed confirmation string.
                        getMvpView().showMessage(R.string.user_block_successful);
                    }
                    else {
                        handleApiError("doSetUserBlockApiCall", response.getStatus());
                    }

                }, throwable -> {

                    if (!isViewAttached()) {
                        return;
                    }

                    getMvpView().hideLoading();

                    handleApiCrash("doSetUserBlockApiCall", throwable.getMessage());

                }));
    }

    @Override
    public void onRecordingStarted() {
        // Only forwards to the view; no recording state is kept in this presenter.
        getMvpView().onStartRecord();
    }

    @Override
    public void onRecordingCompleted() {
        getMvpView().onCompletedRecord();
    }

    /**
     * Reads the coin balance fresh from the purchase history call, not from the stored
     * getCoinBalance value, before a call feature may run. The same consumptionType is passed back
     * to whichever view method is chosen.
     */
    @Override
    public void onHandleInAppProductBalance(final DataManager.ConsumptionType consumptionType) {
        getMvpView().showLoading();

        getCompositeDisposable().add(getDataManager()
                .doGetMyPurchaseHistoryApiCall()
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(response -> {

                    if (response.getStatus().getIsSuccess()) {
                        String encodeCoinsBalance = response.getData().getBalance().getCoinsBalance();
                        // The encrypted balance is decrypted and then converted with
                        // validateAndConvertNumber before the comparison.
                        int decodeCoinsBalance = CommonUtils.validateAndConvertNumber(getAesDecryptValue(encodeCoinsBalance));

                        // The check is strictly greater, so a balance exactly equal to
                        // VIDEO_AND_VOICE_CALL_COST goes to insufficientBalance; one coin more
                        // goes to executeProcess.
                        if(decodeCoinsBalance > AppConstants.VIDEO_AND_VOICE_CALL_COST) {
                            ((ChatRoomMvpView)getMvpView()).executeProcess(consumptionType);
                        }
                        else {
                            /** Insufficient balance */
                            ((ChatRoomMvpView)getMvpView()).insufficientBalance(consumptionType);
                        }
                    }
                    else {
                        handleApiError("doGetMyPurchaseHistoryApiCall", response.getStatus());
                    }

                    if (!isViewAttached()) {
                        return;
                    }

                    getMvpView().hideLoading();
                }, throwable -> {
                    if (!isViewAttached()) {
                        return;
                    }

                    getMvpView().hideLoading();
                    handleApiCrash("doGetMyPurchaseHistoryApiCall", throwable.getMessage());

                }));
    }

    @Override
    public void onHandleDeleteBlockUser(String otherUserId) {

        // No spinner is shown here, unlike blocking, and the view is not checked for attachment
        // before the status handling.
        getCompositeDisposable().add(getDataManager()
                .doSetDeleteUserBlockApiCall(otherUserId)
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(response -> {
                    if (response.getStatus().getIsSuccess()) {
                        getMvpView().onHandleDeleteUserBlockSuccessful();
                        getMvpView().showMessage(R.string.delete_user_block_successful);
                    }
                    else {
                        handleApiError("doSetDeleteUserBlockApiCall", response.getStatus());
                    }

                    if (!isViewAttached()) {
                        return;
                    }

                }, throwable -> {

                    if (!isViewAttached()) {
                        return;
                    }

                    handleApiCrash("doSetDeleteUserBlockApiCall", throwable.getMessage());

                }));
    }

    @Override
    public void onHandleUserReport(ReportBad.Complaint complaint,String otherUserId) {
        // As with blocking, a detached view means no report is sent.
        if (!isViewAttached()) {
            return;
        }
        getMvpView().showLoading();

        // userReportToJSONString turns the complaint and receiver into an encrypted JSON body.
        getCompositeDisposable().add(getDataManager()
                .doSetUserReportApiCall(userReportToJSONString(complaint,otherUserId))
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(response -> {
                    if (!isViewAttached()) {
                        return;
                    }

                    getMvpView().hideLoading();

                    if (response.getStatus().getIsSuccess()) {
                        // The success callback takes no arguments, and no message text is shown
                        // from here.
                        getMvpView().complaintSuccessful();
                    }
                    else {
                        handleApiError("doSetUserReportApiCall", response.getStatus());
                    }

                }, throwable -> {

                    if (!isViewAttached()) {
                        return;
                    }

                    getMvpView().hideLoading();

                    handleApiCrash("doSetUserReportApiCall", throwable.getMessage());

                }));
    }

    @Override
    public String getCurrentUserProfileImage() {
        return getDataManager().getCurrentProfileImage();
    }

    @Override
    public void requestSendLocationMessage(String otherUserId, double latitude, double longitude) {
        // The list row uses the text form "[loc]lat,lon" built from Java's double strings, so
        // 52.52 and 13.405 give "[loc]52.52,13.405". The request itself sends the coordinates as
        // separate encrypted fields, not this text.
        String message = "[loc]"+latitude+","+longitude;

        // The row is added before the request, like text, so the same last-row removal rules apply
        // to the failures below.
        getMvpView().adapterAddItem(getDataManager().getCurrentUserId(), otherUserId, message);

        getCompositeDisposable().add(getDataManager()
                .doSendLocationMessageApiCall(sendLocationToJSONString(otherUserId, latitude, longitude))
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(response -> {
                    if (!response.getStatus().getIsSuccess()) {
                        if (response.getStatus().getError().getCode() == 16){
                            getMvpView().adapterRemoveLastItem();
                            getMvpView().showMessage(response.getStatus().getError().getMessage());
                        } else if (response.getStatus().getError().getCode() == 15 || response.getStatus().getError().getCode() == 17) {
                            getMvpView().adapterRemoveLastItem();
                            getMvpView().showMessage(response.getStatus().getError().getMessage());
                            getMvpView().onOpenPayInAppTokenActivity();
                        } else {
                            handleApiError("doSendLocationMessageApiCall", response.getStatus());
                        }
                    }

                    if (!isViewAttached()) {
                        return;
                    }

                }, throwable -> {

                    if (!isViewAttached()) {
                        return;
                    }

                    // As with text, only a network failure removes the row; other thrown errors
                    // leave it in place.
                    if (throwable instanceof IOException) getMvpView().adapterRemoveLastItem();
                    handleApiCrash("doSendLocationMessageApiCall", throwable.getMessage());

                }));
    }

    /**
     * Each value is encrypted on its own and the JSON object only holds those encrypted strings;
     * the coordinates are turned into text with String.valueOf first.
     */
    public String sendLocationToJSONString(String otherUserId, double latitude, double longitude) {
        JSONObject jsonObject = new JSONObject();

        try {
            jsonObject.put("otherUserId", getAesEncryptValue(otherUserId));
            jsonObject.put("latitude", getAesEncryptValue(String.valueOf(latitude)));
            jsonObject.put("longitude", getAesEncryptValue(String.valueOf(longitude)));

        } catch (JSONException e) {
            // On a JSONException the trace is printed and the object is returned as far as it was
            // filled, so the body may lack the later keys.
            e.printStackTrace();
        }

        return jsonObject.toString();
    }

    /**
     * Builds the text-message body. org.json's put drops a key whose value is null, so a null
     * encryption result leaves that key out.
     */
    public String sendMessageTextToJSONString(String otherUserId, String message) {
        JSONObject jsonObject = new JSONObject();

        try {
            jsonObject.put("otherUserId", getAesEncryptValue(otherUserId));
            jsonObject.put("message", getAesEncryptValue(message));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return jsonObject.toString();
    }

    public String InAppConsumptionToJSONString(String otherUserId, DataManager.ConsumptionType type, int amount) {
        // Overload that delegates with a null note, so no note key is written.
        return InAppConsumptionToJSONString(otherUserId,type, amount,null);
    }

    /**
     * Every value is encrypted, and the amount is turned into text first, so 25 becomes "25"
     * before encryption. A note is trimmed and added only when something remains: "  hi " is sent
     * as "hi", while "   " or null gives no note key.
     */
    public String InAppConsumptionToJSONString(String otherUserId, DataManager.ConsumptionType type, int amount, String note) {
        JSONObject jsonObject = new JSONObject();

        try {
            jsonObject.put("consumptionType", getAesEncryptValue(type.getType()));
            jsonObject.put("amount", getAesEncryptValue(String.valueOf(amount)));
            jsonObject.put("otherUserId", getAesEncryptValue(otherUserId));
            if (note != null && !note.trim().isEmpty()) {
                jsonObject.put("note", getAesEncryptValue(note.trim()));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return jsonObject.toString();
    }

    /**
     * Adding "" turns the complaint type into text, whatever its type, before it is encrypted.
     */
    public String userReportToJSONString(ReportBad.Complaint type,String otherUserId) {
        JSONObject jsonObject = new JSONObject();

        try {
            jsonObject.put("reportType", getAesEncryptValue(type.getType()+""));
            jsonObject.put("otherUserId", getAesEncryptValue(otherUserId));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return jsonObject.toString();
    }

    /**
     * Builds the multipart part under the form field "fileName", with File.getName (the last path
     * segment) as the file name. OkHttp reads the file when the request is written, so the file
     * must still exist at that point.
     */
    public MultipartBody.Part toMultipartBodyFile(File file) {
        RequestBody requestFile = RequestBody.create(file, MediaType.parse("multipart/form-data"));

        return MultipartBody.Part.createFormData("fileName", file.getName(), requestFile);
    }

    /**
     * Wraps the value as a text/plain body; here it carries otherUserId, which, unlike in the JSON
     * bodies, is sent without encryption.
     */
    public RequestBody toRequestBodyText(String value) {
        return RequestBody.create(value, MediaType.parse("text/plain"));
    }

}
