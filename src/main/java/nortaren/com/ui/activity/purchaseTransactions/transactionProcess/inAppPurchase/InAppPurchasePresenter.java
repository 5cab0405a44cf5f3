package nortaren.com.ui.activity.purchaseTransactions.transactionProcess.inAppPurchase;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Inject;

import nortaren.com.data.DataManager;
import nortaren.com.ui.activity.purchaseTransactions.transactionProcess.inAppPurchaseSpecialOneOffer.InAppPurchaseSpecialOneOfferPresenter;
import nortaren.com.utils.rx.SchedulerProvider;

/**
 * The coin, super-like and boost store's presenter: it reports a purchase to the backend just as the one-offer
 * presenter does.
 */
public class InAppPurchasePresenter<V extends InAppPurchaseMvpView> extends InAppPurchaseSpecialOneOfferPresenter<V> implements InAppPurchaseMvpPresenter<V> {

    @Inject
    public InAppPurchasePresenter(DataManager dataManager, SchedulerProvider schedulerProvider, CompositeDisposable compositeDisposable) {
        super(dataManager, schedulerProvider, compositeDisposable);
    }
}
