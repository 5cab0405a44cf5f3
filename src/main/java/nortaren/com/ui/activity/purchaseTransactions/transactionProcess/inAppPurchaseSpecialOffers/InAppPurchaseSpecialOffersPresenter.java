/*
 * Presenter for the special-offers screen that adds nothing of its own: all its behaviour comes
 * from the one-offer presenter, with V narrowed to the special-offers view.
 */
package nortaren.com.ui.activity.purchaseTransactions.transactionProcess.inAppPurchaseSpecialOffers;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Inject;

import nortaren.com.data.DataManager;
import nortaren.com.ui.activity.purchaseTransactions.transactionProcess.inAppPurchaseSpecialOneOffer.InAppPurchaseSpecialOneOfferPresenter;
import nortaren.com.utils.rx.SchedulerProvider;

/**
 * The special-offers screen's presenter: it reports a purchase to the backend just as the one-offer
 * presenter does.
 */
public class InAppPurchaseSpecialOffersPresenter<V extends InAppPurchaseSpecialOffersMvpView> extends InAppPurchaseSpecialOneOfferPresenter<V> implements InAppPurchaseSpecialOffersMvpPresenter<V> {

    /**
     * Dagger builds it through this constructor.
     */
    @Inject
    public InAppPurchaseSpecialOffersPresenter(DataManager dataManager, SchedulerProvider schedulerProvider, CompositeDisposable compositeDisposable) {
        // The three dependencies go unchanged to the superclass.
        super(dataManager, schedulerProvider, compositeDisposable);
    }
}
