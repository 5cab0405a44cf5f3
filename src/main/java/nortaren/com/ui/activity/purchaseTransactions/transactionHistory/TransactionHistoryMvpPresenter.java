package nortaren.com.ui.activity.purchaseTransactions.transactionHistory;

import java.util.List;

import nortaren.com.data.db.PurchaseHistory;
import nortaren.com.ui.base.BaseMvpPresenter;

/**
 * What the purchase history screen asks of its presenter.
 */
public interface TransactionHistoryMvpPresenter<V extends TransactionHistoryMvpView> extends BaseMvpPresenter<V> {

    /**
     * Hands the stored premium status to the screen.
     */
    void onHandlePremiumCheck();

    /**
     * Loads the balances and purchases from the backend; status is not sent.
     */
    void onHandleMyPurchaseHistory(String status);

    /**
     * Sends the purchases kept on this device to the backend to restore them.
     */
    void onRequestInAppRestore(List<PurchaseHistory> historyMap);
}
