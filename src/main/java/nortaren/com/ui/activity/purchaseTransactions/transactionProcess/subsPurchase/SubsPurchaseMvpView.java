package nortaren.com.ui.activity.purchaseTransactions.transactionProcess.subsPurchase;

import nortaren.com.ui.base.BaseMvpView;

/**
 * What the paywall presenter asks of its screen once a subscription comes back from the store.
 */
public interface SubsPurchaseMvpView extends BaseMvpView {

    /**
     * The store gave no purchase token yet: the payment is still being confirmed.
     */
    void confirmationOfPaymentInProgress();

    /**
     * The backend accepted the subscription: the success screen opens.
     */
    void confirmationPurchased();
}
