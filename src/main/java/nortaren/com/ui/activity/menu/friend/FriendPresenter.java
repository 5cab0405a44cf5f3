/*
 * Runs the friend screen's network calls through DataManager and reports results to the attached
 * FriendMvpView. Each call subscribes on the io scheduler, observes on ui, and is added to the
 * shared CompositeDisposable. A non-success status goes to handleApiError and a thrown error goes
 * to handleApiCrash, both tagged with the DataManager method name that
 * FriendActivity.authorizationSuccessful switches on. The balance call hands the blur flag and
 * coin count to isBlurStatus, the list call routes page 0 and later pages to different callbacks,
 * and a successful consumption triggers executeProcess.
 */
package nortaren.com.ui.activity.menu.friend;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Inject;

import org.json.JSONException;
import org.json.JSONObject;

import nortaren.com.data.DataManager;
import nortaren.com.ui.base.BasePresenter;
import nortaren.com.utils.CommonUtils;
import nortaren.com.utils.rx.SchedulerProvider;

public class FriendPresenter<V extends FriendMvpView> extends BasePresenter<V> implements FriendMvpPresenter<V> {

    @Inject
    public FriendPresenter(DataManager dataManager, SchedulerProvider schedulerProvider, CompositeDisposable compositeDisposable) {
        super(dataManager, schedulerProvider, compositeDisposable);
    }

    @Override
    public void onAttach(V mvpView) {
        super.onAttach(mvpView);
    }

    @Override
    public boolean isPremium() {
        // Premium only when the stored status is exactly 1; any other value, such as 0 or 2,
        // counts as not premium.
        return getDataManager().getCurrentPremiumStatus() == 1;
    }

    @Override
    public void requestFriendShipBackLoad(String selectedTab, int pageNo) {
        // Both entry points share onLoadFriendShip, so they behave identically.
        onLoadFriendShip(selectedTab, pageNo);
    }

    @Override
    public void requestFriendShipList(String selectedTab, int pageNo) {
        onLoadFriendShip(selectedTab, pageNo);
    }

    @Override
    public void getInAppProductBalance(DataManager.ConsumptionType balanceType) {
        getCompositeDisposable().add(getDataManager()
                .doGetMyPurchaseHistoryApiCall()
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(response -> {

                    if (response.getStatus().getIsSuccess()) {
                        // Both balance fields pass through getAesDecryptValue before CommonUtils
                        // converts them to a boolean and an int.
                        String blurStatus = getAesDecryptValue(response.getData().getBalance().getBlurStatus());
                        String coinsBalance = getAesDecryptValue(response.getData().getBalance().getCoinsNoGiftBalance());
                        boolean isBlur = CommonUtils.validateAndConvertBoolean(blurStatus);
                        int coinsNoGiftBalance = CommonUtils.validateAndConvertNumber(coinsBalance);
                        // The activity requests the friendship list from this callback, so a
                        // failed balance call leaves the list unloaded.
                        getMvpView().isBlurStatus(isBlur, coinsNoGiftBalance);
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

    @Override
    public void InAppConsumption(DataManager.ConsumptionType balanceType) {
        getCompositeDisposable().add(getDataManager()
                .doSetInAppConsumptionApiCall(InAppConsumptionToJSONString(balanceType))
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(response -> {

                    if (response.getStatus().getIsSuccess()) {
                        // The activity responds by switching tabs and reloading both the balance
                        // and the list.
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
                }));

    }

    /*
     * Load the friendship list for the selected tab and page
     * */
    void onLoadFriendShip(String selectedTab, int pageNo) {
        getCompositeDisposable().add(getDataManager()
                .doGetFriendShipApiCall(selectedTab, pageNo)
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(response -> {

                    // Only a success status reaches the view. A failure goes to handleApiError,
                    // and the activity's overlay stays up.
                    if (response.getStatus().getIsSuccess()) {
                        if (response.getData() != null) {
                            // For example, pageNo 2 appends through onResponseFriendPaginate,
                            // while pageNo 0 goes to onResponseFriend as a fresh load.
                            if (pageNo > 0) {
                                getMvpView().onResponseFriendPaginate(response.getData());
                            } else {
                                getMvpView().onResponseFriend(response.getData());
                            }
                        } else {
                            // Null data is still reported, so the activity hides its overlay and
                            // treats the count as 0.
                            if (pageNo > 0) {
                                getMvpView().onResponseFriendPaginate(null);
                            } else {
                                getMvpView().onResponseFriend(null);
                            }
                        }
                    } else {
                        handleApiError("doGetFriendShipApiCall", response.getStatus());
                    }

                    if (!isViewAttached()) {
                        return;
                    }
                }, throwable -> {
                    if (!isViewAttached()) {
                        return;
                    }
                    handleApiCrash("doGetFriendShipApiCall", throwable.getMessage());
                }));

    }

    @Override
    public void onHandleRequestFriendShip(String otherUserId, int friendStatus) {
        getCompositeDisposable().add(getDataManager()
                .doSetFriendShipApiCall(requestFriendShipToJSONString(otherUserId, friendStatus))
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(response -> {

                    // Only failure is reported. A success has no view callback, so the screen does
                    // not reload after a friendship change.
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
                }));
    }

    /**
     * Produces {"consumptionType": <encrypted type>}. If put throws, the exception is printed and
     * the object is still returned without that key.
     */
    public String InAppConsumptionToJSONString(DataManager.ConsumptionType balanceType) {
        JSONObject json = new JSONObject();
        try {
            json.put("consumptionType", getAesEncryptValue(balanceType.getType()));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json.toString();
    }

    public String requestFriendShipToJSONString(String otherUserId, int friendStatus) {
        JSONObject json = new JSONObject();
        try {
            json.put("otherUserId", getAesEncryptValue(otherUserId));
            // The int status is turned into text before encryption; for example, 2 becomes "2".
            json.put("friendStatus", getAesEncryptValue(String.valueOf(friendStatus)));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json.toString();
    }


}
