package nortaren.com.ui.activity.purchaseTransactions.transactionProcess.inAppPurchase;

import nortaren.com.ui.activity.purchaseTransactions.transactionProcess.inAppPurchaseSpecialOneOffer.InAppPurchaseSpecialOneOfferMvpPresenter;

/**
 * What the coin, super-like and boost store asks of its presenter: the same as the one-offer screen.
 */
public interface InAppPurchaseMvpPresenter<V extends InAppPurchaseMvpView> extends InAppPurchaseSpecialOneOfferMvpPresenter<V> {
}
