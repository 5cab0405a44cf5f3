package nortaren.com.ui.activity.purchaseTransactions.transactionProcess.inAppPurchaseSpecialOneOffer;

import nortaren.com.ui.base.BaseMvpView;

/**
 * What the one-offer presenter asks of its screen once a purchase comes back from the store.
 */
public interface InAppPurchaseSpecialOneOfferMvpView extends BaseMvpView {

    /**
     * The store gave no purchase token yet: the payment is still being confirmed.
     */
    void confirmationOfPaymentInProgress();

    /**
     * The backend accepted the purchase: the success screen opens.
     */
    void confirmationPurchased();
}
