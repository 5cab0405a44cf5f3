/*
 * Drives the like list screen by asking the data layer for interaction entries, the purchase
 * balance and blur consumption, and passing the results to the attached LikeMvpView. Each request
 * subscribes on the io scheduler and is observed on the ui scheduler, and its subscription is
 * added to the CompositeDisposable held by BasePresenter. Results come back through view
 * callbacks: onResponseLike for the list, isBlurStatus for the balance, and executeProcess after a
 * consumption. Failures go to handleApiError or handleApiCrash, labelled with the endpoint name.
 */
package nortaren.com.ui.activity.menu.like;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Inject;

import nortaren.com.data.DataManager;
import nortaren.com.ui.base.BasePresenter;
import nortaren.com.utils.CommonUtils;
import nortaren.com.utils.rx.SchedulerProvider;

public class LikePresenter<V extends LikeMvpView> extends BasePresenter<V> implements LikeMvpPresenter<V> {
    @Inject
    public LikePresenter(DataManager mDataManager, SchedulerProvider mSchedulerProvider, CompositeDisposable mCompositeDisposable) {
        super(mDataManager, mSchedulerProvider, mCompositeDisposable);
    }

    @Override
    public void onAttach(V mvpView) {
        super.onAttach(mvpView);
    }

    @Override
    public boolean isPremium() {
        // Premium only when the stored status equals exactly 1; a status of 0, 2 or any other
        // value gives false.
        return getDataManager().getCurrentPremiumStatus() == 1;
    }

    @Override
    public void requestLikeList(String subviewId) {
        // The subviewId string is passed unchanged to the interactions endpoint, and the
        // subscription is kept in the shared composite with the presenter's other requests.
        getCompositeDisposable().add(
                getDataManager().doInteractionsApiCall(subviewId)
                        .subscribeOn(getSchedulerProvider().io())
                        .observeOn(getSchedulerProvider().ui())
                        .subscribe(response -> {
                            if (response.getStatus().getIsSuccess()) {
                                // A successful response without data is forwarded as null, not as
                                // an empty list, so the view must handle a null argument.
                                if(response.getData() == null)
                                    getMvpView().onResponseLike(null);
                                else
                                    getMvpView().onResponseLike(response.getData());
                            } else {
                                // The label is the endpoint name; VisitActivity's
                                // authorizationSuccessful switches on these same strings to repeat
                                // a request.
                                handleApiError("doInteractionsApiCall", response.getStatus());
                            }
                            if (!isViewAttached()) {
                                return;
                            }

                        }, throwable -> {
                            if (!isViewAttached()) {
                                return;
                            }
                            handleApiCrash("doInteractionsApiCall", throwable.getMessage());
                        }));
    }


    @Override
    public void getInAppProductBalance(DataManager.ConsumptionType remainingType) {
        // Loading is shown before subscribing; both the success and the error path hide it again,
        // provided the view is still attached.
        getMvpView().showLoading();
        getCompositeDisposable().add(
                getDataManager().doGetMyPurchaseHistoryApiCall()
                        .subscribeOn(getSchedulerProvider().io())
                        .observeOn(getSchedulerProvider().ui())
                        .subscribe(response -> {
                            if (response.getStatus().getIsSuccess()) {
                                // Both balance fields are decrypted with getAesDecryptValue and
                                // then parsed by CommonUtils into a blur flag and an integer coin
                                // count, which reach the view together in a single isBlurStatus
                                // call.
                                String blurStatus = getAesDecryptValue(response.getData().getBalance().getBlurStatus());
                                String tokensNoGiftBalance = getAesDecryptValue(response.getData().getBalance().getCoinsNoGiftBalance());
                                boolean blurValue = CommonUtils.validateAndConvertBoolean(blurStatus);
                                int coinBalance = CommonUtils.validateAndConvertNumber(tokensNoGiftBalance);
                                getMvpView().isBlurStatus(blurValue, coinBalance);

                            } else {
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
                            handleApiCrash("doGetMyPurchaseHistoryApiCall", throwable.getMessage());
                            getMvpView().hideLoading();
                        }));
    }

    /**
     * Sends the getType() value of the given consumption type to the consumption endpoint.
     */
    @Override
    public void InAppConsumption(DataManager.ConsumptionType remainingType) {
        getCompositeDisposable().add(
                getDataManager().doSetInAppConsumptionApiCall(remainingType.getType())
                        .subscribeOn(getSchedulerProvider().io())
                        .observeOn(getSchedulerProvider().ui())
                        .subscribe(response -> {
                            if (response.getStatus().getIsSuccess()) {
                                // The coin balance is updated from the response before
                                // executeProcess runs, so the view's follow-up work sees the new
                                // balance.
                                updateCoinBalanceFrom(response);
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
                            System.out.println(throwable.getMessage());
                            // The crash is reported under the same endpoint label as the failure
                            // branch above.
                            handleApiCrash("doSetInAppConsumptionApiCall", throwable.getMessage());
                        }));
    }
}
