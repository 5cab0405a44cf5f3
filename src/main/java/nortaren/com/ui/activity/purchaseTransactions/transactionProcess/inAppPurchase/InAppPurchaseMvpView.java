package nortaren.com.ui.activity.purchaseTransactions.transactionProcess.inAppPurchase;

import nortaren.com.ui.activity.purchaseTransactions.transactionProcess.inAppPurchaseSpecialOneOffer.InAppPurchaseSpecialOneOfferMvpView;

/**
 * What the coin, super-like and boost store presenter asks of its screen: the same as the one-offer screen.
 */
public interface InAppPurchaseMvpView extends InAppPurchaseSpecialOneOfferMvpView {
}
