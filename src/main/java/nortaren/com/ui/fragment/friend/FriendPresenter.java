/*
 * Drives the friends screen: it loads pages of friendships, fetches the user's blur flag and coin
 * balance, spends an in-app consumption, and sends friendship status changes. Each of these is a
 * DataManager call subscribed on the io scheduler and observed on the ui scheduler. Every
 * subscription is added to the shared CompositeDisposable from the base presenter, so disposing it
 * cancels pending callbacks. Results go back to the attached view. A failed status goes to
 * handleApiError and a thrown error goes to handleApiCrash, both tagged with the call name.
 * Request values pass through getAesEncryptValue and response balance fields through
 * getAesDecryptValue.
 */
package nortaren.com.ui.fragment.friend;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Inject;

import org.json.JSONException;
import org.json.JSONObject;

import nortaren.com.data.DataManager;
import nortaren.com.ui.base.BasePresenter;
import nortaren.com.utils.CommonUtils;
import nortaren.com.utils.rx.SchedulerProvider;

public class FriendPresenter<V extends FriendMvpView> extends BasePresenter<V>
    implements  FriendMvpPresenter<V> {

    @Inject
    public FriendPresenter(DataManager mDataManager,
                           SchedulerProvider mSchedulerProvider,
                           CompositeDisposable mCompositeDisposable) {

        super(mDataManager, mSchedulerProvider, mCompositeDisposable);

    }

    @Override
    public void onAttach(V mvpView) {
        super.onAttach(mvpView);

    }

    @Override
    public boolean isPremium() {
        // Premium holds only when the stored status is exactly 1; any other value, such as 0 or 2,
        // reads as not premium.
        return getDataManager().getCurrentPremiumStatus() == 1;
    }

    @Override
    public void onHandlePremiumCheck() {
        // The stored status is used as an ordinal into VerifyStatus, so it must lie between 0 and
        // the constant count minus one, or values()[...] throws ArrayIndexOutOfBoundsException;
        // e.g. status 1 selects the second constant.
        getMvpView().isPremium(DataManager.VerifyStatus.values()[getDataManager().getCurrentPremiumStatus()]);
    }

    @Override
    public void requestFriendShipBackLoad(String selectedTab, int pageNumber) {
        // Same load as requestFriendShipList but without showLoading; the response path still
        // calls hideLoading.
        onLoadFriendShip(selectedTab, pageNumber);
    }

    @Override
    public void requestFriendShipList(String selectedTab, int pageNumber) {
        getMvpView().showLoading();
        onLoadFriendShip(selectedTab, pageNumber);
    }

    @Override
    public void getInAppProductBalance(DataManager.ConsumptionType remainingType) {
        getMvpView().showLoading();
        getCompositeDisposable().add(getDataManager()
                .doGetMyPurchaseHistoryApiCall()
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(response -> {
                            if (response.getStatus().getIsSuccess()) {
                                // Both balance fields arrive encrypted, so they are decrypted
                                // first and then parsed by CommonUtils into a boolean and an int
                                // before the view receives them through isBlurStatus.
                                String blurStatus = getAesDecryptValue(response.getData().getBalance().getBlurStatus());
                                String coinsBalance = getAesDecryptValue(response.getData().getBalance().getCoinsNoGiftBalance());

                                boolean blurStatusResult = CommonUtils.validateAndConvertBoolean(blurStatus);
                                int coinsBalanceResult = CommonUtils.validateAndConvertNumber(coinsBalance);
                                getMvpView().isBlurStatus(blurStatusResult, coinsBalanceResult);
                            } else {
                                // On a failed status the view gets no isBlurStatus call; only the
                                // loading indicator is hidden below.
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
                        }
                ));
    }


    @Override
    public void InAppConsumption(DataManager.ConsumptionType remainingType) {
        getCompositeDisposable().add(getDataManager()
                .doSetInAppConsumptionApiCall(InAppConsumptionToJSONString(remainingType))
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(response -> {
                            if (response.getStatus().getIsSuccess()) {
                                getMvpView().executeProcess();
                            } else {
                                handleApiError("doSetInAppConsumptionApiCall", response.getStatus());
                            }
                            if (!isViewAttached()) {
                                return;
                            }
                        }, throwable -> {
                            if (!isViewAttached()) {
                                return;
                            }
                            handleApiCrash("doSetInAppConsumptionApiCall", throwable.getMessage());
                        }
                ));
    }

    /**
     * Shared loader for both list entry points. pageNumber picks the view callback: 0 or below
     * replaces the list through onResponseFriend, and anything above 0 appends through
     * onResponseFriendPaginate. For example, page 2 goes to onResponseFriendPaginate. A successful
     * response with null data still reaches the view, passed as null.
     */
    void onLoadFriendShip(String selectedTab, int pageNumber) {
        getCompositeDisposable().add(getDataManager()
                .doGetFriendShipApiCall(selectedTab, pageNumber)
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(response -> {
                            if (response.getStatus().getIsSuccess()) {
                                if (response.getData() != null) {

                                    if (pageNumber > 0)
                                        getMvpView().onResponseFriendPaginate(response.getData());
                                    else
                                        getMvpView().onResponseFriend(response.getData());
                                } else {
                                    if (pageNumber > 0)
                                        getMvpView().onResponseFriendPaginate(null);
                                    else
                                        getMvpView().onResponseFriend(null);
                                }
                            } else {
                                handleApiError("doGetFriendShipApiCall", response.getStatus());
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
                            handleApiCrash("doGetFriendShipApiCall", throwable.getMessage());
                        }
                ));
    }

    @Override
    public void onHandleRequestFriendShip(String otherUserId, int friendStatus) {
        getCompositeDisposable().add(getDataManager()
                .doSetFriendShipApiCall(requestFriendShipToJSONString(otherUserId, friendStatus))
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(response -> {
                            if (!response.getStatus().getIsSuccess()) {
                                handleApiError("doSetFriendShipApiCall", response.getStatus());
                            }
                            if (!isViewAttached()) {
                                return;
                            }

                        }, throwable -> {
                            if (!isViewAttached()) {
                                return;
                            }

                            handleApiCrash("doSetFriendShipApiCall", throwable.getMessage());
                        }
                ));
    }

    /**
     * Builds a one-field JSON body whose consumptionType is the encrypted type string. A
     * JSONException is only printed, and the returned string may then lack the field.
     */
    public String InAppConsumptionToJSONString(DataManager.ConsumptionType balanceType) {
        JSONObject obj = new JSONObject();
        try {
            obj.put("consumptionType", getAesEncryptValue(balanceType.getType()));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return obj.toString();
    }

    /**
     * Both the other user's id and the status are encrypted individually; the status is first
     * turned into its decimal string, e.g. 1 becomes "1".
     */
    public String requestFriendShipToJSONString(String otherUserId, int friendStatus) {
        JSONObject obj = new JSONObject();
        try {
            obj.put("otherUserId", getAesEncryptValue(otherUserId));
            obj.put("friendStatus", getAesEncryptValue(String.valueOf(friendStatus)));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return obj.toString();
    }
}
