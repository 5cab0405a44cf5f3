package nortaren.com.ui.activity.purchaseTransactions.transactionHistory;

import java.util.List;

import nortaren.com.data.DataManager;
import nortaren.com.data.db.PurchaseHistory;
import nortaren.com.data.network.model.MyPurchaseHistoryResponse;
import nortaren.com.ui.base.BaseMvpView;

/**
 * What the purchase history presenter asks of its screen.
 */
public interface TransactionHistoryMvpView extends BaseMvpView {

    /**
     * The stored premium status; STATUS_ACTIVE shows the VIP card.
     */
    void isPremium(DataManager.VerifyStatus verifyStatus);

    /**
     * The balances the backend reports (values encrypted).
     */
    void onLoadBalanceData(MyPurchaseHistoryResponse.Balance balance);

    /**
     * The user's subscriptions (values encrypted); may be null.
     */
    void onLoadSubsData(List<MyPurchaseHistoryResponse.Product> subs);

    /**
     * The user's coin, super-like and boost packs (values encrypted); may be null.
     */
    void onLoadInAppData(List<MyPurchaseHistoryResponse.Product> inAppPurchase);

    /**
     * The backend took the restored purchases; the values are decrypted.
     */
    void onPurchaseResponseOK(String premiumActive, String tokenActive, String tokenUsed, List<PurchaseHistory> historyMap);

    /**
     * The backend found nothing to restore among the sent purchases.
     */
    void onResponseError();
}
