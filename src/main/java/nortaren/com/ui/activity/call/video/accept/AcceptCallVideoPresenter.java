/*
 * Handles the coin side of an active video call: sending a gift, charging for call time, and
 * reading the current coin balance. Each of the three server calls takes the same path. A JSON
 * body is built with its values AES-encrypted one by one, the DataManager request runs on the io
 * scheduler, the response is handled on the ui scheduler, and the subscription is kept in the
 * shared CompositeDisposable. Balance replies are decrypted, converted to an int, stored through
 * CoinBalanceManager.get() and pushed to the view. onAttach must have run first, because success
 * results go straight to getMvpView().
 */
package nortaren.com.ui.activity.call.video.accept;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Inject;

import org.json.JSONException;
import org.json.JSONObject;

import nortaren.com.data.DataManager;
import nortaren.com.service.internal.billing.CoinBalanceManager;
import nortaren.com.ui.base.BasePresenter;
import nortaren.com.utils.AppConstants;
import nortaren.com.utils.CommonUtils;
import nortaren.com.utils.rx.SchedulerProvider;

public class AcceptCallVideoPresenter<V extends AcceptCallVideoMvpView> extends BasePresenter<V>
        implements AcceptCallVideoMvpPresenter<V> {

    @Inject
    public AcceptCallVideoPresenter(DataManager mDataManager, SchedulerProvider mSchedulerProvider, CompositeDisposable mCompositeDisposable) {
        super(mDataManager, mSchedulerProvider, mCompositeDisposable);
    }

    @Override
    public void onAttach(V mvpView) {
        super.onAttach(mvpView);
    }

    /**
     * Check if current user is premium.
     */
    @Override
    public boolean isPremium() {
        // Only a stored status of exactly 1 counts as premium; 0 or any other value returns false.
        return getDataManager().getCurrentPremiumStatus() == 1;
    }

    /**
     * Send gift coins to the other user during video call.
     */
    @Override
    public void onHandleSendGiftCoin(String otherUserId, int giftAmount, String giftDisplayName) {
        getCompositeDisposable().add(getDataManager()
                .doSetInAppConsumptionApiCall(sendGiftCoinToJSONString(otherUserId, giftAmount))
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(response -> {
                    if (response.getStatus().getIsSuccess()) {
                        // The coin spend is applied before the view is told, so any balance change
                        // it makes is already in place when onSuccessfulGift runs.
                        applyCoinSpend(response, giftAmount);
                        getMvpView().onSuccessfulGift(giftDisplayName);
                    } else {
                        // A failed gift status never reaches onSuccessfulGift; the endpoint name
                        // lets the shared error handler tell the calls apart.
                        handleApiError("doSetInAppConsumptionApiCall", response.getStatus());
                    }

                    if (!isViewAttached()) {
                        return;
                    }

                }, throwable -> {
                    if (!isViewAttached()) {
                        return;
                    }
                }));
    }

    @Override
    public void onHandleCoinConsumption(int callDuration) {
        getCompositeDisposable().add(getDataManager()
                .doSetInAppConsumptionApiCall(InAppConsumptionToJSONString(callDuration))
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(response -> {
                    if (response.getStatus().getIsSuccess()) {

                        // The balance arrives encrypted, so it is decrypted to a string first and
                        // only then converted to an int.
                        int validateAndConvertNumber = CommonUtils.validateAndConvertNumber(getAesDecryptValue(response.getData().getBalance().getCoinsBalance()));

                        // Stored before the view callbacks, so anything that reads
                        // CoinBalanceManager during them sees the new value.
                        CoinBalanceManager.get().set(validateAndConvertNumber);

                        getMvpView().onBalanceUpdate(validateAndConvertNumber);

                        // Fixed threshold of 30 coins: a remaining balance of 29 calls
                        // insufficientBalance(), while 30 calls onSuccessfulSpentCoin().
                        if (validateAndConvertNumber < 30) {
                            // no have enough coins
                            getMvpView().insufficientBalance();
                        } else {
                            getMvpView().onSuccessfulSpentCoin();
                        }

                    } else {
                        // A failed status leaves the stored balance unchanged and sends neither
                        // balance callback.
                        handleApiError("doSetInAppConsumptionForCallsApiCall", response.getStatus());
                    }

                    if (!isViewAttached()) {
                        return;
                    }

                }, throwable -> {
                    // Any thrown error from this request is reported to the view as insufficient
                    // balance, not passed to handleApiCrash.
                    getMvpView().insufficientBalance();
                    if (!isViewAttached()) {
                        return;
                    }
                }));
    }

    @Override
    public String getOtherUserId(String channelId) {
        // Derives the other participant's id from the channel id together with the signed-in
        // user's id.
        return CommonUtils.getFindByChannelId(channelId, getDataManager().getCurrentUserId());
    }


    /**
     * checkUser InApp balance
     */
    @Override
    public void onHandleInAppProductBalance() {
        // Reads the coin balance out of the purchase history reply, then tells the view whether a
        // call is affordable.
        getCompositeDisposable().add(getDataManager()
                .doGetMyPurchaseHistoryApiCall()
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(response -> {
                    if (response.getStatus().getIsSuccess()) {


                        int validateAndConvertNumber = CommonUtils.validateAndConvertNumber(getAesDecryptValue(response.getData().getBalance().getCoinsBalance()));

                        CoinBalanceManager.get().set(validateAndConvertNumber);

                        getMvpView().onBalanceUpdate(validateAndConvertNumber);

                        // The comparison is strict, so a balance exactly equal to
                        // VIDEO_AND_VOICE_CALL_COST goes to insufficientBalance().
                        if (validateAndConvertNumber > AppConstants.VIDEO_AND_VOICE_CALL_COST) {
                            getMvpView().haveBalance();
                        } else {
                            getMvpView().insufficientBalance();
                        }


                    } else {
                        handleApiError("doGetMyPurchaseHistoryApiCall", response.getStatus());
                    }

                    if (!isViewAttached()) {
                        return;
                    }

                }, throwable -> {
                    if (!isViewAttached()) {
                        return;
                    }

                    // A thrown error skips every balance callback and is reported only while the
                    // view is attached.
                    handleApiCrash("doGetMyPurchaseHistoryApiCall", throwable.getMessage());
                }));

    }


    /**
     * Keys stay in plain text and each value is encrypted separately. The amount becomes its
     * decimal string first, so 50 is encrypted as "50". If put throws, the exception is printed
     * and the body is returned with whatever keys were already added.
     */
    public String sendGiftCoinToJSONString(String otherUserId, int amount) {
        JSONObject mJSONObject = new JSONObject();
        try {
            mJSONObject.put("otherUserId", getAesEncryptValue(otherUserId));
            mJSONObject.put("amount", getAesEncryptValue(String.valueOf(amount)));
            mJSONObject.put("consumptionType", getAesEncryptValue(DataManager.ConsumptionType.GIFT.getType()));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return mJSONObject.toString();
    }

    /**
     * Builds a two-field body: subview holds the encrypted fixed word accounts, and accounts holds
     * the encrypted SKU.
     */
    public String toJSONString(String SKU) {
        JSONObject mJSONObject = new JSONObject();
        try {
            mJSONObject.put("subview", getAesEncryptValue("accounts"));
            mJSONObject.put("accounts", getAesEncryptValue(SKU));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return mJSONObject.toString();
    }


    /**
     * The duration is sent as its encrypted decimal string, so a callDuration of 95 is encrypted
     * as "95"; errors are handled the same way as in the gift body.
     */
    public String InAppConsumptionToJSONString(int callDuration) {
        JSONObject mJSONObject = new JSONObject();
        try {
            mJSONObject.put("consumptionType", getAesEncryptValue(DataManager.ConsumptionType.GIFT.getType()));
            mJSONObject.put("totalDuration", getAesEncryptValue(String.valueOf(callDuration)));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return mJSONObject.toString();
    }


}
