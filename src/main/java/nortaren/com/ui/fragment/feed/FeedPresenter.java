/*
 * Feed screen presenter: it reads the current user's stored profile values from the DataManager
 * and runs network calls for feed pages, stories, story uploads, showcase boosts, balances and
 * subscription verification, then passes each result to the attached view. Every request has the
 * same shape: a DataManager observable is subscribed on the io scheduler and observed on the ui
 * scheduler, and its Disposable is added to the CompositeDisposable given at construction.
 * getInAppProductBalance only tells the view whether it may go ahead; the story charge is sent
 * later, by InAppConsumption, after onUploadStory succeeds. Header balances are fetched by a chain
 * of up to three attempts spaced by a timer.
 */
package nortaren.com.ui.fragment.feed;

import android.net.Uri;

import games.moisoni.google_iab.models.ProductInfo;
import games.moisoni.google_iab.models.PurchaseInfo;
import games.moisoni.google_iab.models.SubscriptionOfferDetails;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;

import java.io.File;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import nortaren.com.R;
import nortaren.com.data.DataManager;
import nortaren.com.service.external.analytics.CapiDeviceData;
import nortaren.com.service.external.analytics.ConsentManager;
import nortaren.com.ui.base.BasePresenter;
import nortaren.com.utils.AgeCalculatorUtils;
import nortaren.com.utils.AppConstants;
import nortaren.com.utils.CommonUtils;
import nortaren.com.utils.DebugLog;
import nortaren.com.utils.rx.SchedulerProvider;

public class FeedPresenter<V extends FeedMvpView> extends BasePresenter<V>
        implements FeedMvpPresenter<V> {


    /**
     * Instances come from FeedPresenter_Factory; all three dependencies are passed straight to
     * BasePresenter.
     */
    @Inject
    public FeedPresenter(DataManager mDataManager, SchedulerProvider mSchedulerProvider,
                         CompositeDisposable mCompositeDisposable) {
        super(mDataManager, mSchedulerProvider, mCompositeDisposable);
    }


    @Override
    public void onAttach(V mvpView) {
        super.onAttach(mvpView);
    }


    @Override
    public String getCurrentUserProfileImage() {
        return getDataManager().getCurrentProfileImage();
    }

    @Override
    public String getCurrentUserName() {
        return getDataManager().getCurrentUserName();
    }

    @Override
    public boolean isPremium() {
        // Only the stored value 1 counts as premium; any other status, including 0, returns false.
        return getDataManager().getCurrentPremiumStatus() == 1;
    }

    @Override
    public String getCurrentUserCityAndAge() {
        // Joins city and computed age with one space, so a city of Ankara and an age of 27 give
        // "Ankara 27".
        return getDataManager().getCurrentCity() + " " + AgeCalculatorUtils.calculateAge(getDataManager().getCurrentBirthday());
    }

    @Override
    public String getCurrentUserId() {
        return getDataManager().getCurrentUserId();
    }

    @Override
    public String getCurrentCity() {
        return getDataManager().getCurrentCity();
    }

    @Override
    public void getInAppProductBalance(BoostType boostType) {

        // Loading is shown before the request and hidden on both the success and the error path.
        getMvpView().showLoading();

        getCompositeDisposable().add(getDataManager()
                .doGetMyPurchaseHistoryApiCall()
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(myPurchaseHistoryResponse -> {

                    getMvpView().hideLoading();

                    if (myPurchaseHistoryResponse.getStatus().getIsSuccess()) {

                        // The no-gift coin balance arrives encrypted; it is decrypted and
                        // converted to int here, but only the story branch compares against it.
                        int coinsBalance = CommonUtils.validateAndConvertNumber(getAesDecryptValue(myPurchaseHistoryResponse.getData().getBalance().getCoinsNoGiftBalance()));

                        switch (boostType) {

                            case BOOST_STORY:

                                // Story boosts are paid in coins: the view may proceed only if the
                                // balance covers STORY_COST, otherwise it is told the balance is
                                // insufficient.
                                if (coinsBalance >= AppConstants.STORY_COST) {
                                    getMvpView().onExecuteProcess(boostType);
                                } else {
                                    getMvpView().insufficientBalance();
                                }

                                break;

                            case BOOST_SHOWCASE:

                                // Showcase boosts spend a separate boost-rights counter, read only
                                // in this branch; a balance of 0 sends the view to
                                // onBoostRightsInsufficient, while 1 or more lets it proceed.
                                int boostBalance = CommonUtils.validateAndConvertNumber(getAesDecryptValue(myPurchaseHistoryResponse.getData().getBalance().getBoostBalance()));

                                if (boostBalance >= 1) {
                                    getMvpView().onExecuteProcess(boostType);
                                } else {
                                    getMvpView().onBoostRightsInsufficient();
                                }

                                break;
                        }

                    } else {
                        // A failed status goes to the base error handler, and the view gets
                        // neither a proceed nor an insufficiency callback.
                        handleApiError("doGetMyPurchaseHistoryApiCall", myPurchaseHistoryResponse.getStatus());
                    }

                    isViewAttached();

                }, throwable -> {

                    // Errors that arrive after the view has detached are dropped without touching
                    // the view.
                    if (!isViewAttached()) {
                        return;
                    }

                    handleApiCrash("doGetMyPurchaseHistoryApiCall", throwable.getMessage());

                    getMvpView().hideLoading();

                }));
    }

    @Override
    public void requestFeedList(String tab, int start) {

        // The city string goes through Uri.parse and back to a string before it is sent, along
        // with the tab, the current gender's type and the paging offset.
        getCompositeDisposable().add(getDataManager()
                .doFeedApiCall(tab, getDataManager().getCurrentGender().getType(), Uri.parse(getDataManager().getCurrentCity()).toString(), start)
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(feedResponse -> {

                    if (feedResponse.getStatus().getIsSuccess()) {
                        if (feedResponse.getData() != null) {
                            // A start above 0 means a later page, which only appends feed items;
                            // start 0 is the first page and also refreshes the stories.
                            if (start > 0) {
                                getMvpView().onResponseFeedPaginate(feedResponse.getData().getFeed());
                            } else {
                                getMvpView().onResponseFeed(feedResponse.getData().getFeed());
                                getMvpView().onResponseStories(feedResponse.getData().getStories());
                            }
                        } else {
                            // Missing data on a success status is reported to the view as a null
                            // feed, and stories are left unchanged.
                            getMvpView().onResponseFeed(null);
                        }

                    } else {
                        handleApiError("doFeedApiCall", feedResponse.getStatus());
                    }

                    isViewAttached();

                }, throwable -> {

                    if (!isViewAttached()) {
                        return;
                    }

                    handleApiCrash("doFeedApiCall", throwable.getMessage());

                }));
    }

    /**
     * Reports a spent boost by sending the encrypted consumption type, then tells the view which
     * boost finished; in this class it is only called with BOOST_STORY, after a successful story
     * upload.
     */
    private void InAppConsumption(BoostType consumption) {

        getCompositeDisposable().add(getDataManager()
                .doSetInAppConsumptionApiCall(InAppConsumptionToJSONString(consumption))
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(changeBalanceResponse -> {

                    if (changeBalanceResponse.getStatus().getIsSuccess()) {

                        switch (consumption) {

                            case BOOST_STORY:

                                // For a story the view is told the upload finished and shows the
                                // upload confirmation message.
                                getMvpView().onLoadedStory();
                                getMvpView().showMessage(R.string.upload_story_photo);

                                break;

                            case BOOST_SHOWCASE:

                                getMvpView().onResponseShowCase();

                                break;
                        }

                    } else {
                        handleApiError("doSetInAppConsumptionApiCall", changeBalanceResponse.getStatus());
                    }

                    isViewAttached();

                }, throwable -> {

                    if (!isViewAttached()) {
                        return;
                    }

                    handleApiCrash("doSetInAppConsumptionApiCall", throwable.getMessage());

                }));
    }

    @Override
    public void onUploadStory(Uri uri) {

        getMvpView().hideKeyboard();
        getMvpView().showLoading();

        // The Uri's path is used as a local file path and sent as a multipart part named fileName.
        getCompositeDisposable().add(getDataManager().doUploadStoryApiCall(toMultipartBodyFile(new File(uri.getPath())))
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(uploadStoryResponse -> {

                    if (uploadStoryResponse.getStatus().getIsSuccess()) {
                        // Only a successful upload triggers the charge, so a failed upload costs
                        // nothing; the consumption result arrives later, after hideLoading below
                        // has already run.
                        InAppConsumption(BoostType.BOOST_STORY);
                    } else {
                        handleApiError("doUploadStoryApiCall", uploadStoryResponse.getStatus());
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

                    handleApiCrash("doUploadStoryApiCall", throwable.getMessage());

                }));
    }

    @Override
    public void requestStoryItem(String userId, boolean storySeen) {

        getMvpView().hideKeyboard();
        getMvpView().showLoading();

        // The seen flag is sent as 1 for true and 0 for false.
        getCompositeDisposable().add(getDataManager().doGetStoryItemApiCall(userId, (storySeen ? 1 : 0))
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(getStoryResponse -> {

                    if (getStoryResponse.getStatus().getIsSuccess()) {
                        getMvpView().onResponseStoryItem(getStoryResponse.getData());
                    } else {
                        handleApiError("doGetStoryItemApiCall", getStoryResponse.getStatus());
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

                    handleApiCrash("doGetStoryItemApiCall", throwable.getMessage());

                }));
    }

    @Override
    public void requestStartShowCase() {

        getMvpView().showLoading();

        getCompositeDisposable().add(getDataManager()
                .doSetBoostShowcaseApiCall()
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(setChangeBalanceResponse -> {

                    if (setChangeBalanceResponse.getStatus().getIsSuccess()) {

                        getMvpView().onResponseShowCase();

                    } else {

                        // -1 stands for a missing status or error object and falls through to the
                        // generic error handler.
                        int errorCode = (setChangeBalanceResponse.getStatus() != null && setChangeBalanceResponse.getStatus().getError() != null) ?
                                setChangeBalanceResponse.getStatus().getError().getCode() : -1;

                        // Error code 17: no boost rights left
                        if (errorCode == 17) {
                            getMvpView().onBoostRightsInsufficient();
                        } else {
                            handleApiError("doSetBoostShowcaseApiCall", setChangeBalanceResponse.getStatus());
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

                    handleApiCrash("doSetBoostShowcaseApiCall", throwable.getMessage());

                }));
    }

    @Override
    public void onHandlePremiumCheck() {
        // The stored premium status is used as an index into VerifyStatus.values(), so it must lie
        // between 0 and values().length - 1, or the array access throws.
        getMvpView().isPremium(DataManager.VerifyStatus.values()[getDataManager().getCurrentPremiumStatus()]);
    }

    @Override
    public void requestHeaderBalances() {
        // Starts the retry chain at attempt 0; attempts 0, 1 and 2 allow at most three requests.
        requestHeaderBalancesAttempt(0);
    }

    private void requestHeaderBalancesAttempt(int attempt) {
        getCompositeDisposable().add(getDataManager()
                .doGetMyPurchaseHistoryApiCall()
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(myPurchaseHistoryResponse -> {
                    // Once the view is gone nothing else runs, not even a retry.
                    if (!isViewAttached()) return;

                    // hasStatus holds only for a non-null, successful status; hasBalance also
                    // needs the data and the balance object.
                    boolean hasStatus = myPurchaseHistoryResponse.getStatus() != null && myPurchaseHistoryResponse.getStatus().getIsSuccess();

                    boolean hasBalance = hasStatus
                            && myPurchaseHistoryResponse.getData() != null
                            && myPurchaseHistoryResponse.getData().getBalance() != null;

                    if (hasStatus && myPurchaseHistoryResponse.getData() != null) {
                        // Profile state is stored whenever data is present, even when the balance
                        // is missing and a retry follows: 1 for a full profile, 2 otherwise.
                        getDataManager().setProfileState(myPurchaseHistoryResponse.getData().isFullProfile() ? 1 : 2);
                    }

                    if (hasBalance) {
                        // The header shows the total coin balance, not the no-gift balance used
                        // for the story check.
                        int coinsBalance = CommonUtils.validateAndConvertNumber(getAesDecryptValue(myPurchaseHistoryResponse.getData().getBalance().getCoinsBalance()));
                        int superLikeBalance = CommonUtils.validateAndConvertNumber(getAesDecryptValue(myPurchaseHistoryResponse.getData().getBalance().getSuperLikeBalance()));
                        getMvpView().onHeaderBalances(coinsBalance, superLikeBalance);
                        // A delivered balance ends the chain, so no retry is scheduled.
                        return;
                    }

                    // Trace: attempt 0 fails, so attempt 1 runs after 1200 ms; attempt 1 fails, so
                    // attempt 2 follows; attempt 2 fails and, since 2 < 2 is false, the view never
                    // receives header balances.
                    if (attempt < 2) {
                        retryHeaderBalances(attempt);
                    }

                }, throwable -> {
                    if (!isViewAttached()) return;
                    if (attempt < 2) {
                        retryHeaderBalances(attempt);
                    }
                }));
    }

    private void retryHeaderBalances(int attempt) {
        // Observable.timer emits once after the delay on RxJava's computation scheduler, so
        // observeOn moves the view check and the next request onto the ui scheduler.
        getCompositeDisposable().add(Observable
                .timer(1200, TimeUnit.MILLISECONDS)
                .observeOn(getSchedulerProvider().ui())
                .subscribe(delay -> {
                    if (!isViewAttached()) return;
                    requestHeaderBalancesAttempt(attempt + 1);
                }, throwable -> {
                }));
    }

    /**
     * Builds the consumption request body, a JSON object with one encrypted consumptionType field
     * taken from the boost type; if put throws, the exception is printed and the object is
     * returned as built so far.
     */
    public String InAppConsumptionToJSONString(BoostType type) {

        JSONObject jsonObject = new JSONObject();

        try {

            jsonObject.put("consumptionType", getAesEncryptValue(type.getType()));

        } catch (JSONException e) {
            e.printStackTrace();
        }

        return jsonObject.toString();
    }

    public MultipartBody.Part toMultipartBodyFile(File file) {

        // The whole file becomes the request body, with the media type multipart/form-data.
        RequestBody requestBody = RequestBody.create(file, MediaType.parse("multipart/form-data"));

        return MultipartBody.Part.createFormData("fileName", file.getName(), requestBody);
    }

    @Override
    public void verifySubscriptionWithBackend(PurchaseInfo purchaseInfo) {
        // Without a purchase token there is nothing to verify, so the call ends after a debug log.
        if (purchaseInfo == null || purchaseInfo.getPurchaseToken() == null) {
            DebugLog.d("CIVARDA_BILLING", "verifySubscriptionWithBackend: invalid purchaseInfo");
            return;
        }

        String purchaseToken = purchaseInfo.getPurchaseToken();
        String orderId = purchaseInfo.getOrderId();
        String productId = purchaseInfo.getProduct();
        // The price stays "0" when the product info or its offer details are absent.
        String amount = "0";
        ProductInfo productInfo = purchaseInfo.getProductInfo();
        // Takes the first pricing phase of each offer; the last offer wins
        if (productInfo != null && productInfo.getSubscriptionOfferDetails() != null) {
            for (SubscriptionOfferDetails detail : productInfo.getSubscriptionOfferDetails()) {
                for (SubscriptionOfferDetails.PricingPhases phase : detail.getPricingPhases()) {
                    amount = phase.getFormattedPrice();
                    break;
                }
            }
        }

        DebugLog.d("CIVARDA_BILLING", "Verifying subscription with backend: productId=" + productId);

        getCompositeDisposable().add(getDataManager()
                .doSetPremiumApiCall(subscriptionToJSONString(purchaseToken, orderId, productId, amount))
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(setPremiumResponse -> {
                    // On success the local premium status becomes active and the token, order id
                    // and product id are stored; on failure or error only a log line is written
                    // and the local status is left as it was.
                    if (setPremiumResponse.getStatus().getIsSuccess()) {
                        DebugLog.d("CIVARDA_BILLING", "Subscription verified successfully with backend");
                        getDataManager().setCurrentPremiumStatus(DataManager.ActiveStatus.STATUS_ACTIVE);
                        getDataManager().updatePremiumInfo(purchaseToken, orderId, productId);
                    } else {
                        DebugLog.e("CIVARDA_BILLING", "Subscription verification failed");
                    }
                }, throwable -> {
                    DebugLog.e("CIVARDA_BILLING", "Subscription verification error: " + throwable.getMessage());
                }));
    }

    @Override
    public void revokePremiumStatus() {
        DebugLog.d("CIVARDA_BILLING", "Revoking premium status - no active subscription in Google Play");
        // Only the local status is set to passive; no request is sent to the server.
        getDataManager().setCurrentPremiumStatus(DataManager.ActiveStatus.STATUS_PASSIVE);
    }

    /**
     * Each value is encrypted before it is put; a null token, order id or subscription id becomes
     * an empty string and a null amount becomes "0", so these keys are written even when a value
     * is missing.
     */
    private String subscriptionToJSONString(String purchaseToken, String orderId, String subscriptionId, String amount) {
        JSONObject jsonObject = new JSONObject();

        try {
            jsonObject.put("purchaseToken", getAesEncryptValue(purchaseToken != null ? purchaseToken : ""));
            jsonObject.put("orderId", getAesEncryptValue(orderId != null ? orderId : ""));
            jsonObject.put("subscriptionId", getAesEncryptValue(subscriptionId != null ? subscriptionId : ""));
            jsonObject.put("price", getAesEncryptValue(amount != null ? amount : "0"));
            // capiAtt records ad consent at the time of the call, as "1" or "0".
            jsonObject.put("capiAtt", getAesEncryptValue(ConsentManager.isAdConsentGranted() ? "1" : "0"));
            // More device fields are added by CapiDeviceData, which receives the same encryption
            // function to apply to them.
            CapiDeviceData.putInto(jsonObject, this::getAesEncryptValue);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return jsonObject.toString();
    }
}
