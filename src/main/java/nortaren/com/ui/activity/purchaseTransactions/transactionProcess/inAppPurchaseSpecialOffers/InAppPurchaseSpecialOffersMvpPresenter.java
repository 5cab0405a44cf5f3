package nortaren.com.ui.activity.purchaseTransactions.transactionProcess.inAppPurchaseSpecialOffers;

import nortaren.com.ui.activity.purchaseTransactions.transactionProcess.inAppPurchaseSpecialOneOffer.InAppPurchaseSpecialOneOfferMvpPresenter;

/**
 * What the special-offers screen asks of its presenter: the same as the one-offer screen.
 */
public interface InAppPurchaseSpecialOffersMvpPresenter<V extends InAppPurchaseSpecialOffersMvpView> extends InAppPurchaseSpecialOneOfferMvpPresenter<V> {
}
