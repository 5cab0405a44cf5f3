package nortaren.com.ui.activity.purchaseTransactions.transactionProcess.inAppPurchaseSpecialOffers;

import nortaren.com.ui.base.BaseMvpView;

/**
 * What the special-offers presenter asks of its screen once a purchase comes back from the store.
 */
public interface InAppPurchaseSpecialOffersMvpView extends BaseMvpView {

    /**
     * The store gave no purchase token yet: the payment is still being confirmed.
     */
    void confirmationOfPaymentInProgress();

    /**
     * The backend accepted the purchase: the success screen opens.
     */
    void confirmationPurchased();
}
