package nortaren.com.data.db;

import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

import nortaren.com.MainApplication;

/**
 * A store purchase made on this device and not yet confirmed by the server, kept with the user it
 * belongs to and the number of failed reports. PurchaseRetryManager deletes the row once the
 * server confirms it.
 */
@Entity(tableName = "purchase_history")
public class PurchaseHistory {

    @PrimaryKey(autoGenerate = true)
    private int id;
    private String orderId;
    private String productId;
    private String purchaseToken;
    private String price;
    private int retryCount;
    /** "subs" for a subscription; any other value is an in-app pack. */
    private String type;
    private String userId;

    public PurchaseHistory(String orderId, String productId, String purchaseToken, String price, int retryCount, String type, String userId) {
        this.orderId = orderId;
        this.productId = productId;
        this.purchaseToken = purchaseToken;
        this.price = price;
        this.retryCount = retryCount;
        this.type = type;
        this.userId = userId;
    }

    /**
     * A row for the logged-in user: the user id is read from the stored session, so
     * PurchaseRetryManager finds the row among that user's pending purchases.
     */
    @Ignore
    public PurchaseHistory(String orderId, String productId, String purchaseToken, String price, int retryCount, String type) {
        this(orderId, productId, purchaseToken, price, retryCount, type,
                ((MainApplication) MainApplication.getContext()).getApplicationComponent().getDataManager().getCurrentUserId());
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getProductId() {
        return productId;
    }

    public String getPurchaseToken() {
        return purchaseToken;
    }

    public String getPrice() {
        return price;
    }

    public int getRetryCount() {
        return retryCount;
    }

    public String getType() {
        return type;
    }

    public String getUserId() {
        return userId;
    }
}
