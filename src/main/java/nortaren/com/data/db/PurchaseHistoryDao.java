package nortaren.com.data.db;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;

import java.util.List;

/**
 * Queries on the purchase_history table. Every row is a purchase still waiting for the server, so
 * a user's pending purchases are all of that user's rows.
 */
@Dao
public interface PurchaseHistoryDao {

    @Insert
    void InsertPurchase(PurchaseHistory purchaseHistory);

    @Query("DELETE FROM purchase_history WHERE orderId = :orderId")
    void deleteByOrderId(String orderId);

    @Query("UPDATE purchase_history SET retryCount = retryCount + 1 WHERE orderId = :orderId")
    void incrementRetryCount(String orderId);

    @Query("SELECT * FROM purchase_history WHERE userId = :userId ORDER BY id")
    List<PurchaseHistory> getPendingPurchases(String userId);

    @Query("SELECT COUNT(*) FROM purchase_history WHERE userId = :userId")
    int getPendingPurchaseCount(String userId);

    /** Every row, oldest first, e.g. for restoring purchases. */
    @Query("SELECT * FROM purchase_history ORDER BY id")
    List<PurchaseHistory> getAllPurchases();
}
