package nortaren.com.ui.activity.purchaseTransactions.transactionProcess.inAppPurchaseSpecialOffers;

import nortaren.com.ui.activity.purchaseTransactions.transactionProcess.inAppPurchaseSpecialOneOffer.InAppPurchaseSpecialOneOfferMvpView;

/**
 * What the special-offers screen presenter asks of its screen: the same as the one-offer screen.
 */
public interface InAppPurchaseSpecialOffersMvpView extends InAppPurchaseSpecialOneOfferMvpView {
}
