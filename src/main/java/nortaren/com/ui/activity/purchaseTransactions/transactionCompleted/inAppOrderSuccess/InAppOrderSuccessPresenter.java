/*
 * Fetches the purchase history from the backend when the screen asks, decrypts the three balances
 * in its balance block, stores them and hands them to the attached view. The request runs on the
 * io scheduler and its result arrives on the ui scheduler. The subscription is added to the
 * CompositeDisposable held by the base presenter. Both the success and the error path return early
 * when no view is attached, so a late answer never reaches a detached screen. A refused status
 * goes to handleApiError and a thrown error to handleApiCrash, each under the call's name.
 */
package nortaren.com.ui.activity.purchaseTransactions.transactionCompleted.inAppOrderSuccess;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Inject;

import nortaren.com.data.DataManager;
import nortaren.com.data.network.model.MyPurchaseHistoryResponse;
import nortaren.com.service.internal.billing.CoinBalanceManager;
import nortaren.com.ui.base.BasePresenter;
import nortaren.com.utils.CommonUtils;
import nortaren.com.utils.rx.SchedulerProvider;

/**
 * Presenter of the in-app success screen: it reads the balances the backend holds after the
 * purchase and stores them as the profile screen does.
 */
public class InAppOrderSuccessPresenter<V extends InAppOrderSuccessMvpView> extends BasePresenter<V> implements InAppOrderSuccessMvpPresenter<V> {

    @Inject
    public InAppOrderSuccessPresenter(DataManager dataManager, SchedulerProvider schedulerProvider, CompositeDisposable compositeDisposable) {
        super(dataManager, schedulerProvider, compositeDisposable);
    }

    @Override
    public void onHandleBalance() {
        // The indicator is hidden on both paths below, but only while the view is still attached.
        getMvpView().showLoading();

        getCompositeDisposable().add(getDataManager()
                .doGetMyPurchaseHistoryApiCall()
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(response -> {
                    if (!isViewAttached()) return;
                    getMvpView().hideLoading();
                    if (response.getStatus().getIsSuccess()) {
                        MyPurchaseHistoryResponse.Balance balance = response.getData().getBalance();
                        // Each balance is decrypted first and then converted; the int stored and
                        // shown is whatever validateAndConvertNumber returns for the decrypted
                        // text.
                        int coins = CommonUtils.validateAndConvertNumber(getAesDecryptValue(balance.getCoinsBalance()));
                        int superLikes = CommonUtils.validateAndConvertNumber(getAesDecryptValue(balance.getSuperLikeBalance()));
                        int boosts = CommonUtils.validateAndConvertNumber(getAesDecryptValue(balance.getBoostBalance()));

                        // The coin balance goes to CoinBalanceManager, super likes and boosts to
                        // DataManager.
                        CoinBalanceManager.get().set(coins);
                        getDataManager().setCurrentSuperLikeBalance(superLikes);
                        getDataManager().setCurrentBoostBalance(boosts);
                        // The view gets the same three ints that were just stored, so the screen
                        // and the stored balances agree.
                        getMvpView().onLoadBalance(coins, superLikes, boosts);
                    } else {
                        handleApiError("doGetMyPurchaseHistoryApiCall", response.getStatus());
                    }
                }, throwable -> {
                    if (!isViewAttached()) return;
                    getMvpView().hideLoading();
                    handleApiCrash("doGetMyPurchaseHistoryApiCall", throwable.getMessage());
                }));
    }
}
