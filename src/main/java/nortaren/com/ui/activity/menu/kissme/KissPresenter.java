/*
 * Presenter for the kiss screen that starts three DataManager network calls, each run on the io
 * scheduler, observed on the ui scheduler and added to the shared CompositeDisposable held by the
 * base class. Results go back to the attached KissMvpView: list data through onResponseKiss, the
 * blur flag and coin balance through isBlurStatus, and a finished consumption through
 * executeProcess. Unsuccessful statuses go to handleApiError and thrown errors to handleApiCrash,
 * each tagged with the endpoint name. LikeActivity's authorizationSuccessful switches on the same
 * names to repeat a call.
 */
package nortaren.com.ui.activity.menu.kissme;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Inject;

import nortaren.com.data.DataManager;
import nortaren.com.ui.base.BasePresenter;
import nortaren.com.utils.CommonUtils;
import nortaren.com.utils.rx.SchedulerProvider;

public class KissPresenter<V extends KissMvpView> extends BasePresenter<V> implements KissMvpPresenter<V>{
    @Inject
    public KissPresenter(DataManager mDataManager,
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
        // Premium only when the stored status is exactly 1; 0 or any other value counts as not
        // premium.
        return getDataManager().getCurrentPremiumStatus() == 1;
    }

    @Override
    public void requestKissList(String subView) {
        // subView is passed unchanged to the interactions call and selects which list the server
        // returns.
        getCompositeDisposable().add(getDataManager()
                .doInteractionsApiCall(subView)
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(response -> {
                    if (response.getStatus().getIsSuccess()) {
                        // A null data payload is forwarded as null, so the view must handle an
                        // empty result itself.
                        if (response.getData() == null){
                            getMvpView().onResponseKiss(null);
                        }else {
                            getMvpView().onResponseKiss(response.getData());
                        }
                    } else {
                        handleApiError("doInteractionsApiCall", response.getStatus());
                    }

                    if (!isViewAttached()) {
                        return;
                    }
                }, throwable -> {
                    // A detached view gets no crash handling, because the error is dropped before
                    // handleApiCrash is reached.
                    if(!isViewAttached()){
                        return;
                    }

                    handleApiCrash("doInteractionsApiCall", throwable.getMessage());
                }));
    }

    @Override
    public void getInAppProductBalance(DataManager.ConsumptionType remainingType) {
        // Loading is shown before subscribing, and hideLoading runs on both the success and error
        // paths, but only while the view is attached.
        getMvpView().showLoading();

        getCompositeDisposable().add(getDataManager().doGetMyPurchaseHistoryApiCall()
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(response -> {
                    if (response.getStatus().getIsSuccess()) {
                        // The balance fields arrive encrypted and are decrypted with the base
                        // class's getAesDecryptValue. CommonUtils then converts the resulting text
                        // into a boolean and an int.
                        String blurStatus = getAesDecryptValue(response.getData().getBalance().getBlurStatus());
                        String giftBalance = getAesDecryptValue(response.getData().getBalance().getCoinsNoGiftBalance());

                        boolean isBlurStatus = CommonUtils.validateAndConvertBoolean(blurStatus);
                        int giftBalanceInt = CommonUtils.validateAndConvertNumber(giftBalance);

                        // Both values go to the view in one call; LikeActivity stores them and
                        // then reloads its list.
                        getMvpView().isBlurStatus(isBlurStatus, giftBalanceInt);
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

                    getMvpView().hideLoading();

                    handleApiCrash("doGetMyPurchaseHistoryApiCall", throwable.getMessage());
                }));
    }

    @Override
    public void InAppConsumption(DataManager.ConsumptionType remainingType) {
        // The consumption type's getType() value is the argument sent to the server. On success,
        // executeProcess lets the view refresh its state.
        getCompositeDisposable().add(getDataManager().doSetInAppConsumptionApiCall(remainingType.getType())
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
                }));
    }

}
