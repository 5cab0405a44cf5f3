/*
 * Loads visitor interactions, the purchase balance and blur consumption for a VisitMvpView. Each
 * call subscribes on the io scheduler, is observed on the ui scheduler, and is added to the
 * composite held by BasePresenter. Results return through isBlurStatus for the balance,
 * onResponseVisit for the list, and executeProcess after consumption. Failures are reported
 * through handleApiError or handleApiCrash with endpoint labels that VisitActivity uses in
 * authorizationSuccessful to repeat the call.
 */
package nortaren.com.ui.activity.menu.visit;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Inject;

import nortaren.com.data.DataManager;
import nortaren.com.ui.base.BasePresenter;
import nortaren.com.utils.CommonUtils;
import nortaren.com.utils.rx.SchedulerProvider;

public class VisitPresenter<V extends VisitMvpView> extends BasePresenter<V> implements VisitMvpPresenter<V> {
    @Inject
    public VisitPresenter(DataManager mDataManager, SchedulerProvider mSchedulerProvider, CompositeDisposable mCompositeDisposable) {
        super(mDataManager, mSchedulerProvider, mCompositeDisposable);
    }

    @Override
    public void onAttach(V mvpView) {
        super.onAttach(mvpView);

    }

    @Override
    public boolean isPremium() {
        // Premium means the stored status is exactly 1; any other value gives false.
        return getDataManager().getCurrentPremiumStatus() == 1;
    }

    @Override
    public void requestVisitList(String subview_id) {

        // subview_id is forwarded unchanged; VisitActivity passes "visitor".
        getCompositeDisposable().add(
                getDataManager().doInteractionsApiCall(subview_id)
                        .subscribeOn(getSchedulerProvider().io())
                        .observeOn(getSchedulerProvider().ui())
                        .subscribe(response -> {
                            if (response.getStatus().getIsSuccess()){
                                // Success with null data is forwarded as null, and VisitActivity
                                // then clears its adapter and shows a count of 0.
                                if(response.getData() == null)
                                    getMvpView().onResponseVisit(null);
                                else
                                    getMvpView().onResponseVisit(response.getData());
                            }else {
                                handleApiError("doInteractionsApiCall", response.getStatus());
                            }
                            if (!isViewAttached()){}

                        }, throwable -> {
                            if (!isViewAttached())
                                return;
                            handleApiCrash("doInteractionsApiCall", throwable.getMessage());
                        }));
    }

    @Override
    public void getInAppProductBalance(DataManager.ConsumptionType remainingType) {
        // Loading is shown before subscribing; both outcome paths hide it when the view is still
        // attached.
        getMvpView().showLoading();
        getCompositeDisposable().add(getDataManager().doGetMyPurchaseHistoryApiCall()
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(myPurchaseHistoryResponse -> {
                    if(myPurchaseHistoryResponse.getStatus().getIsSuccess()) {
                        // Blur status and coin balance are decrypted and then parsed by
                        // CommonUtils. The view gets both in one isBlurStatus call, which in
                        // VisitActivity starts the list request.
                        String blurStatus = getAesDecryptValue(myPurchaseHistoryResponse.getData().getBalance().getBlurStatus());
                        String coinBalance = getAesDecryptValue(myPurchaseHistoryResponse.getData().getBalance().getCoinsNoGiftBalance());
                        boolean blurValue = CommonUtils.validateAndConvertBoolean(blurStatus);
                        int coins = CommonUtils.validateAndConvertNumber(coinBalance);
                        getMvpView().isBlurStatus(blurValue, coins);
                    } else {
                        handleApiError("doGetMyPurchaseHistoryApiCall", myPurchaseHistoryResponse.getStatus());
                    }

                    if (!isViewAttached())
                        return;
                    getMvpView().hideLoading();
                }, throwable -> {
                    if (!isViewAttached())
                        return;
                    // On error the loading indicator is hidden first, then the crash is reported.
                    getMvpView().hideLoading();
                    handleApiCrash("doGetMyPurchaseHistoryApiCall", throwable.getMessage());
                }));
    }

    @Override
    public void InAppConsumption(DataManager.ConsumptionType remainingType) {
        // The consumption type is sent by its getType() value. Success goes straight to
        // executeProcess, and VisitActivity responds by reloading the balance.
        getCompositeDisposable().add(getDataManager().doSetInAppConsumptionApiCall(remainingType.getType())
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(purchaseResponse -> {
                    if (purchaseResponse.getStatus().getIsSuccess()) {
                        getMvpView().executeProcess();
                    } else {
                        handleApiError("doSetInAppConsumptionApiCall", purchaseResponse.getStatus());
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
}
