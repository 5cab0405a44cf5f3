/*
 * Handles the backend calls made during a voice call: charging coins for call time, refreshing the
 * coin balance, and sending coins to another user as a gift. Each request body is a JSON object
 * whose values are encrypted with the base presenter's AES helper. The request runs on the io
 * scheduler and its result arrives on the ui scheduler. Its subscription is added to the
 * CompositeDisposable held by the base presenter. When the consumption or balance request
 * succeeds, the decrypted balance goes first into the CoinBalanceManager singleton and then to the
 * view, which picks the low-balance or normal path. A failed status goes to handleApiError.
 */
package nortaren.com.ui.activity.call.voice.accept;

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

public class AcceptCallVoicePresenter<V extends AcceptCallVoiceMvpView> extends BasePresenter<V> implements AcceptCallVoiceMvpPresenter<V> {

    @Inject
    public AcceptCallVoicePresenter(DataManager mDataManager, SchedulerProvider mSchedulerProvider, CompositeDisposable mCompositeDisposable) {
        super(mDataManager, mSchedulerProvider, mCompositeDisposable);
    }

    @Override
    public void onAttach(V mvpView) {
        super.onAttach(mvpView);
    }

    @Override
    public boolean isPremium() {
        // Only a stored status of exactly 1 counts as premium. Any other value returns false.
        return getDataManager().getCurrentPremiumStatus() == 1;
    }

    /**
     * Sends the call duration to the consumption endpoint and reacts to the coin balance that the
     * server returns.
     */
    @Override
    public void onHandleCoinConsumption(int duration) {

        getCompositeDisposable().add(getDataManager()
                .doSetInAppConsumptionApiCall(InAppConsumptionToJSONString(duration))
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(basicInfoResponse -> {

                    if (basicInfoResponse.getStatus().getIsSuccess()) {

                        // The balance arrives encrypted. It is decrypted and then parsed by
                        // validateAndConvertNumber before it is compared or stored.
                        int coinBalance = CommonUtils.validateAndConvertNumber(getAesDecryptValue(basicInfoResponse.getData().getBalance().getCoinsBalance()));

                        // The shared manager is updated before the view is told, so other readers
                        // of CoinBalanceManager see the same figure.
                        CoinBalanceManager.get().set(coinBalance);
                        getMvpView().onBalanceUpdate(coinBalance);

                        // The comparison is strict. A balance of 29 calls insufficientBalance,
                        // while 30 or more calls onSuccessfulSpentCoin.
                        if(coinBalance < 30)
                            getMvpView().insufficientBalance();
                        else {
                            getMvpView().onSuccessfulSpentCoin();
                        }

                    } else {
                        handleApiError("doSetInAppConsumptionApiCall", basicInfoResponse.getStatus());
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
    public String getOtherUserId(String channelId) {
        // Finds the other party's id from the channel id together with the current user's id.
        return CommonUtils.getFindByChannelId(channelId, getDataManager().getCurrentUserId());
    }

    /**
     * Reloads the balance from the purchase-history endpoint and tells the view whether a call can
     * still be paid for.
     */
    @Override
    public void onHandleInAppProductBalance() {
        getCompositeDisposable().add(getDataManager()
                .doGetMyPurchaseHistoryApiCall()
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(myPurchaseHistoryResponse -> {

                    if (myPurchaseHistoryResponse.getStatus().getIsSuccess()) {


                        int currentUserBalance = CommonUtils.validateAndConvertNumber(getAesDecryptValue(myPurchaseHistoryResponse.getData().getBalance().getCoinsBalance()));
                        CoinBalanceManager.get().set(currentUserBalance);
                        getMvpView().onBalanceUpdate(currentUserBalance);
                        // The comparison is strict. A balance equal to VIDEO_AND_VOICE_CALL_COST
                        // goes to insufficientBalance, and only a larger one goes to haveBalance.
                        if(currentUserBalance > AppConstants.VIDEO_AND_VOICE_CALL_COST)
                            getMvpView().haveBalance();

                        else
                            getMvpView().insufficientBalance();

                    } else {
                        handleApiError("doGetMyPurchaseHistoryApiCall", myPurchaseHistoryResponse.getStatus());
                    }

                    if (!isViewAttached()) {
                        return;
                    }

                }, throwable -> {

                    if (!isViewAttached()) {
                        return;
                    }

                    // A thrown error is passed to handleApiCrash only while a view is still
                    // attached.
                    handleApiCrash("doGetMyPurchaseHistoryApiCall", throwable.getMessage());

                }));
    }

    /**
     * Spends count coins as a gift to userId. On success, the response and count go to the base
     * presenter's applyCoinSpend before the view is told the gift's name.
     */
    @Override
    public void onHandleSendGiftCoin(String userId, int count, String giftName) {
        getCompositeDisposable().add(getDataManager()
                .doSetInAppConsumptionApiCall(sendGiftCoinToJSONString(userId, count))
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(response -> {

                    if (response.getStatus().getIsSuccess()) {

                        applyCoinSpend(response, count);

                        getMvpView().onSuccessfulGift(giftName);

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

                    handleApiCrash("doGetMyPurchaseHistoryApiCall", throwable.getMessage());

                }));
    }

    /**
     * Builds the gift body from the recipient id, the coin count as a decimal string and the GIFT
     * consumption type, each encrypted. On a JSONException the stack trace is printed and the keys
     * already put are still returned.
     */
    public String sendGiftCoinToJSONString(String userId, int giftCoinCount) {
        JSONObject object = new JSONObject();
        try {
            object.put("otherUserId", getAesEncryptValue(userId));
            object.put("amount", getAesEncryptValue(String.valueOf(giftCoinCount)));
            object.put("consumptionType", getAesEncryptValue(DataManager.ConsumptionType.GIFT.getType()));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return object.toString();
    }

    /**
     * Builds the call-time body, tagged with the GIFT consumption type. A duration of 95 is sent
     * as the encrypted string "95". A JSONException is printed and whatever was put before it is
     * returned.
     */
    public String InAppConsumptionToJSONString(int duration) {
        JSONObject object = new JSONObject();
        try {
            object.put("consumptionType", getAesEncryptValue(DataManager.ConsumptionType.GIFT.getType()));
            object.put("totalDuration", getAesEncryptValue(String.valueOf(duration)));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return object.toString();
    }
}
