package nortaren.com.ui.activity.purchaseTransactions.transactionCompleted.inAppOrderSuccess;

import nortaren.com.ui.base.BaseMvpView;

/**
 * What the in-app success presenter asks of its screen.
 */
public interface InAppOrderSuccessMvpView extends BaseMvpView {

    /**
     * The balances the backend reports after the purchase.
     */
    void onLoadBalance(int coins, int superLikes, int boosts);
}
