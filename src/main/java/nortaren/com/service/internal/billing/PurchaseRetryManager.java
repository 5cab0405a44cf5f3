/*
 * Keeps purchases that still need server confirmation in a local purchase-history table and
 * re-sends them on a background timer until the server accepts them. init must run before anything
 * else: it stores the application context, the data manager and the database, and starts a
 * dedicated HandlerThread whose looper runs retryLoop every 15 seconds once start is called. Each
 * pass reads the current user's pending rows on the disk executor, builds an encrypted JSON
 * payload per row and sends it through the in-app or subscription API call. A successful response
 * deletes the row and a failure increments its retry count. The isRunning and isProcessing flags
 * and the CompositeDisposable are shared by the handler thread, the disk executor and the RxJava
 * io threads.
 */
package nortaren.com.service.internal.billing;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import org.json.JSONObject;

import nortaren.com.data.DataManager;
import nortaren.com.data.db.AppExecutors;
import nortaren.com.data.db.PurchaseHistory;
import nortaren.com.data.db.PurchaseHistoryDatabase;
import nortaren.com.service.external.analytics.CapiDeviceData;
import nortaren.com.service.external.analytics.ConsentManager;
import nortaren.com.utils.AesCipher;
import nortaren.com.utils.DebugLog;

public class PurchaseRetryManager {

    private static final String TAG = "PurchaseRetryManager";

    /**
     * Delay before the next retryLoop pass is posted: 15 * 1000 = 15,000 ms, counted from when the
     * previous pass handed its work to the disk executor.
     */
    private static final long RETRY_INTERVAL_MS = 15 * 1000;

    private static PurchaseRetryManager instance;
    private Context context;
    private DataManager dataManager;
    private PurchaseHistoryDatabase db;
    private Handler retryHandler;
    private HandlerThread handlerThread;
    /**
     * Set by start and cleared by stop; retryLoop checks it before rescheduling and the per-row
     * loop in processNextPending checks it before each send.
     */
    private boolean isRunning = false;
    /**
     * Set before each row is sent and cleared when building the request fails or an API call
     * finishes; while it is set, processNextPending skips the whole pass.
     */
    private boolean isProcessing = false;
    /**
     * Collects the subscriptions of in-flight API calls so that stop can dispose them; clear
     * leaves the container usable for calls made after a later start.
     */
    private CompositeDisposable disposables = new CompositeDisposable();

    private PurchaseRetryManager() {
    }

    /**
     * Lazily creates the shared instance, synchronized so concurrent first calls get the same
     * object; retryHandler, db and dataManager stay null until init runs.
     */
    public static synchronized PurchaseRetryManager getInstance() {
        if (instance == null) {
            instance = new PurchaseRetryManager();
        }
        return instance;
    }

    /**
     * Keeps the application context rather than the passed one; the Handler is bound to the new
     * thread's looper, so every posted retryLoop runs on that thread and not on the caller's.
     */
    public void init(Context context, DataManager dataManager) {
        this.context = context.getApplicationContext();
        this.dataManager = dataManager;
        this.db = PurchaseHistoryDatabase.getInstance(this.context);
        this.handlerThread = new HandlerThread("PurchaseRetryThread");
        this.handlerThread.start();
        this.retryHandler = new Handler(handlerThread.getLooper());
    }

    /**
     * A second call while running does nothing; the first pass is posted at once rather than after
     * the interval, and init must already have created retryHandler.
     */
    public void start() {
        if (isRunning) return;
        isRunning = true;
        DebugLog.d(TAG, "Retry manager started");
        retryHandler.post(this::retryLoop);
    }

    /**
     * A null token removes every queued callback, including the next retryLoop post; clearing the
     * disposables stops pending API callbacks from updating the database. The HandlerThread keeps
     * running, so start can resume later.
     */
    public void stop() {
        isRunning = false;
        retryHandler.removeCallbacksAndMessages(null);
        disposables.clear();
        DebugLog.d(TAG, "Retry manager stopped");
    }

    private void retryLoop() {
        // Ends the chain when stop runs while a retryLoop post is already executing.
        if (!isRunning) return;

        processNextPending();

        // Re-posting after each pass is what makes the loop periodic.
        retryHandler.postDelayed(this::retryLoop, RETRY_INTERVAL_MS);
    }

    private void processNextPending() {
        // A pass is skipped while an earlier row is still being sent.
        if (isProcessing) return;

        String userId = getCurrentUserId();
        if (userId == null || userId.isEmpty()) {
            DebugLog.d(TAG, "No user logged in, skipping retry");
            return;
        }

        // The query runs on the disk IO executor, so the handler thread only dispatches and
        // returns straight away.
        AppExecutors.getInstance().diskIO().execute(() -> {
            try {
                List<PurchaseHistory> pendingList = db.purchaseHistoryDao().getPendingPurchases(userId);

                if (pendingList == null || pendingList.isEmpty()) {
                    return;
                }

                DebugLog.d(TAG, "Found " + pendingList.size() + " pending purchases for user " + userId);

                // Rows are sent one after another without waiting for each response, so several
                // requests can be in flight at once.
                for (PurchaseHistory pending : pendingList) {
                    // After a stop, the remaining rows stay in the table for a later pass.
                    if (!isRunning) return;
                    isProcessing = true;
                    retryPurchase(pending);
                }

            } catch (Exception e) {
                DebugLog.e(TAG, "Error reading pending purchases: " + e.getMessage());
                // Resetting the flag here lets the next pass run after a failed read.
                isProcessing = false;
            }
        });
    }

    private void retryPurchase(PurchaseHistory pending) {
        try {
            // Without a key the row is left as it is, and its retry count is not incremented.
            String secretKey = dataManager.getCurrentSecretKey();
            if (secretKey == null || secretKey.isEmpty()) {
                DebugLog.e(TAG, "No secret key, skipping retry for order: " + pending.getOrderId());
                isProcessing = false;
                return;
            }

            // Only the type "subs" goes to the subscription endpoint; any other value, including
            // null, is sent as an in-app purchase.
            boolean isSubscription = "subs".equals(pending.getType());

            JSONObject parameters = new JSONObject();
            parameters.put("purchaseToken", encrypt(secretKey, pending.getPurchaseToken()));
            parameters.put("orderId", encrypt(secretKey, pending.getOrderId()));
            // The field name follows the endpoint: subscriptionId for subscriptions, productId
            // otherwise.
            parameters.put(isSubscription ? "subscriptionId" : "productId", encrypt(secretKey, pending.getProductId()));
            // A null price is sent as "0".
            parameters.put("price", encrypt(secretKey, pending.getPrice() != null ? pending.getPrice() : "0"));
            parameters.put("capiAtt", encrypt(secretKey, (ConsentManager.isAdConsentGranted() ? "1" : "0")));
            // CapiDeviceData adds its own fields, each passed through the same encryption lambda.
            CapiDeviceData.putInto(parameters, value -> encrypt(secretKey, value));

            // Only the values are encrypted; the keys stay plain in this JSON string.
            String dataQuery = parameters.toString();

            // Attempt is the stored retry count plus one, so a freshly saved row with count 0 logs
            // attempt 1.
            DebugLog.d(TAG, "Retrying purchase - Order: " + pending.getOrderId()
                    + " Product: " + pending.getProductId()
                    + " Type: " + pending.getType()
                    + " Endpoint: " + (isSubscription ? "doSetPremiumApiCall" : "doSetInAppPurchasedApiCall")
                    + " Attempt: " + (pending.getRetryCount() + 1));

            if (isSubscription) {
                retrySubscription(dataQuery, pending);
            } else {
                retryInApp(dataQuery, pending);
            }

        } catch (Exception e) {
            // Any failure while encrypting or building the JSON leaves the row unchanged and frees
            // the flag.
            DebugLog.e(TAG, "Error building retry request: " + e.getMessage());
            isProcessing = false;
        }
    }

    /**
     * Both subscribe and observe use the io scheduler, so the DAO writes in the callbacks run off
     * the main thread.
     */
    private void retryInApp(String dataQuery, PurchaseHistory pending) {
        disposables.add(
                dataManager.doSetInAppPurchasedApiCall(dataQuery)
                        .subscribeOn(Schedulers.io())
                        .observeOn(Schedulers.io())
                        .subscribe(
                                response -> {
                                    // Success needs a non-null response, a non-null status and
                                    // getIsSuccess true; every other case counts as an API error.
                                    if (response != null && response.getStatus() != null && response.getStatus().getIsSuccess()) {
                                        DebugLog.d(TAG, "Retry SUCCESS (inApp) - Order: " + pending.getOrderId());
                                        db.purchaseHistoryDao().deleteByOrderId(pending.getOrderId());
                                    } else {
                                        String error = response != null && response.getStatus() != null && response.getStatus().getError() != null
                                                ? response.getStatus().getError().getMessage() : "Unknown";
                                        DebugLog.e(TAG, "Retry FAILED (inApp API error) - Order: " + pending.getOrderId() + " Error: " + error);
                                        // API errors and transport errors both bump the count, and
                                        // the row stays pending for the next pass.
                                        db.purchaseHistoryDao().incrementRetryCount(pending.getOrderId());
                                    }
                                    // Cleared only after the database write, so the next pass sees
                                    // the updated row.
                                    isProcessing = false;
                                },
                                error -> {
                                    DebugLog.e(TAG, "Retry FAILED (inApp exception) - Order: " + pending.getOrderId() + " Error: " + error.getMessage());
                                    db.purchaseHistoryDao().incrementRetryCount(pending.getOrderId());
                                    isProcessing = false;
                                }
                        )
        );
    }

    /**
     * Same handling as retryInApp, sent through doSetPremiumApiCall instead.
     */
    private void retrySubscription(String dataQuery, PurchaseHistory pending) {
        disposables.add(
                dataManager.doSetPremiumApiCall(dataQuery)
                        .subscribeOn(Schedulers.io())
                        .observeOn(Schedulers.io())
                        .subscribe(
                                response -> {
                                    if (response != null && response.getStatus() != null && response.getStatus().getIsSuccess()) {
                                        DebugLog.d(TAG, "Retry SUCCESS (subs) - Order: " + pending.getOrderId());
                                        db.purchaseHistoryDao().deleteByOrderId(pending.getOrderId());
                                    } else {
                                        String error = response != null && response.getStatus() != null && response.getStatus().getError() != null
                                                ? response.getStatus().getError().getMessage() : "Unknown";
                                        DebugLog.e(TAG, "Retry FAILED (subs API error) - Order: " + pending.getOrderId() + " Error: " + error);
                                        db.purchaseHistoryDao().incrementRetryCount(pending.getOrderId());
                                    }
                                    isProcessing = false;
                                },
                                error -> {
                                    DebugLog.e(TAG, "Retry FAILED (subs exception) - Order: " + pending.getOrderId() + " Error: " + error.getMessage());
                                    db.purchaseHistoryDao().incrementRetryCount(pending.getOrderId());
                                    isProcessing = false;
                                }
                        )
        );
    }

    /**
     * Null input is encrypted as an empty string; the method returns the data part of the
     * AesCipher result.
     */
    private String encrypt(String secretKey, String data) {
        if (data == null) data = "";
        return AesCipher.encrypt(secretKey, data).getData();
    }

    /**
     * Any exception from the data manager is treated as no user being logged in.
     */
    private String getCurrentUserId() {
        try {
            return dataManager.getCurrentUserId();
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Inserts the row with retry count 0; a null user id is stored as empty, and
     * processNextPending skips empty ids, so such rows are not picked up by the loop.
     */
    public void savePendingPurchase(String orderId, String productId, String purchaseToken, String price, String type) {
        String userId = getCurrentUserId();
        if (userId == null) userId = "";
        String finalUserId = userId;

        AppExecutors.getInstance().diskIO().execute(() -> {
            try {
                PurchaseHistory history = new PurchaseHistory(orderId, productId, purchaseToken, price, 0, type, finalUserId);
                db.purchaseHistoryDao().InsertPurchase(history);
                DebugLog.d(TAG, "Saved pending purchase - Order: " + orderId + " Product: " + productId);
            } catch (Exception e) {
                DebugLog.e(TAG, "Error saving pending purchase: " + e.getMessage());
            }
        });
    }

    /**
     * The delete runs asynchronously, and the caller is not told whether it succeeded.
     */
    public void markPurchaseCompleted(String orderId) {
        AppExecutors.getInstance().diskIO().execute(() -> {
            try {
                db.purchaseHistoryDao().deleteByOrderId(orderId);
                DebugLog.d(TAG, "Purchase completed and removed - Order: " + orderId);
            } catch (Exception e) {
                DebugLog.e(TAG, "Error removing completed purchase: " + e.getMessage());
            }
        });
    }

    /**
     * Unlike the other methods, this queries on the calling thread; no user or any error gives
     * false.
     */
    public boolean hasPendingPurchases() {
        String userId = getCurrentUserId();
        if (userId == null || userId.isEmpty()) return false;
        try {
            int count = db.purchaseHistoryDao().getPendingPurchaseCount(userId);
            return count > 0;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * pendingCount is 0 when there are no rows or no user, -1 after a read error, and the row
     * count otherwise.
     */
    public interface FlushCallback {
        void onFlushComplete(int pendingCount);
    }

    /**
     * Only counts the user's pending rows and reports the count; nothing is sent. With no user the
     * callback runs on the caller's thread, otherwise on the disk IO thread.
     */
    public void flushBeforeLogout(FlushCallback callback) {
        String userId = getCurrentUserId();
        if (userId == null || userId.isEmpty()) {
            if (callback != null) callback.onFlushComplete(0);
            return;
        }

        AppExecutors.getInstance().diskIO().execute(() -> {
            try {
                List<PurchaseHistory> pendingList = db.purchaseHistoryDao().getPendingPurchases(userId);

                if (pendingList == null || pendingList.isEmpty()) {
                    if (callback != null) callback.onFlushComplete(0);
                    return;
                }

                DebugLog.d(TAG, "Flushing " + pendingList.size() + " pending purchases before logout");

                if (callback != null) {
                    callback.onFlushComplete(pendingList.size());
                }

            } catch (Exception e) {
                DebugLog.e(TAG, "Error during flush: " + e.getMessage());
                if (callback != null) callback.onFlushComplete(-1);
            }
        });
    }
}
