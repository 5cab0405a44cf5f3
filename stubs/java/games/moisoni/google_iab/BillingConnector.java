/*
 * Stand-in for games.moisoni.google_iab.BillingConnector of google-inapp-billing (moisoni97;
 * com.github.moisoni97:google-inapp-billing, a wrapper over Google Play Billing, not served here).
 * Holds only what the app calls. There is no store behind it: it connects at once, lists the
 * product ids it was given as products (without prices), and answers every purchase and
 * subscription unpaid, with a BILLING_UNAVAILABLE error. Only test code may make it answer paid,
 * through the package-private field paid.
 */
package games.moisoni.google_iab;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

import games.moisoni.google_iab.enums.ErrorType;
import games.moisoni.google_iab.enums.ProductType;
import games.moisoni.google_iab.models.BillingResponse;
import games.moisoni.google_iab.models.ProductInfo;
import games.moisoni.google_iab.models.PurchaseInfo;

/**
 * One connection to the store for a set of consumable products and subscriptions. Every result
 * reaches the listener later, on the main thread, as the library delivers it.
 */
public class BillingConnector {

    /**
     * Test hook: while true, purchases and subscriptions are answered paid. Package-private, so
     * only test code in this package can set it; no production code does.
     */
    static boolean paid = false;

    /** Subscriptions bought while paid was on; the store keeps them for the account. */
    static final List<PurchaseInfo> ownedSubscriptions = new ArrayList<>();

    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private List<String> mConsumableIds = new ArrayList<>();
    private List<String> mSubscriptionIds = new ArrayList<>();
    private boolean mAutoAcknowledge;
    private boolean mAutoConsume;
    private BillingEventListener mBillingEventListener;
    private boolean mReady;

    /**
     * @param base64Key the app's Play licence key, used by the library to check purchase
     *                  signatures; the stand-in has no signed purchases to check.
     */
    public BillingConnector(Context context, String base64Key) {
    }

    public BillingConnector setConsumableIds(List<String> consumableIds) {
        mConsumableIds = new ArrayList<>(consumableIds);
        return this;
    }

    public BillingConnector setSubscriptionIds(List<String> subscriptionIds) {
        mSubscriptionIds = new ArrayList<>(subscriptionIds);
        return this;
    }

    /** Paid subscriptions are acknowledged right after purchase. */
    public BillingConnector autoAcknowledge() {
        mAutoAcknowledge = true;
        return this;
    }

    /** Paid consumables are consumed right after purchase, so they can be bought again. */
    public BillingConnector autoConsume() {
        mAutoConsume = true;
        return this;
    }

    public BillingConnector setBillingEventListener(BillingEventListener billingEventListener) {
        mBillingEventListener = billingEventListener;
        return this;
    }

    /**
     * Connects, then reports the products and the purchases the account owns: no consumables
     * (they are consumed) and the subscriptions bought while paid was on.
     */
    public BillingConnector connect() {
        mReady = true;
        post(() -> {
            List<ProductInfo> products = new ArrayList<>();
            for (String id : mConsumableIds) {
                products.add(productInfo(id, "inapp"));
            }
            for (String id : mSubscriptionIds) {
                products.add(productInfo(id, "subs"));
            }
            mBillingEventListener.onProductsFetched(products);
            if (!mConsumableIds.isEmpty()) {
                mBillingEventListener.onPurchasedProductsFetched(ProductType.INAPP, Collections.emptyList());
            }
            if (!mSubscriptionIds.isEmpty()) {
                List<PurchaseInfo> owned = new ArrayList<>();
                for (PurchaseInfo purchase : ownedSubscriptions) {
                    if (mSubscriptionIds.contains(purchase.getProduct())) {
                        owned.add(purchase);
                    }
                }
                mBillingEventListener.onPurchasedProductsFetched(ProductType.SUBS, owned);
            }
        });
        return this;
    }

    /** Starts the purchase of a consumable given to setConsumableIds. */
    public void purchase(Activity activity, String productId) {
        launch(productId, mConsumableIds.contains(productId), "inapp");
    }

    /** Starts the purchase of a subscription given to setSubscriptionIds. */
    public void subscribe(Activity activity, String productId) {
        launch(productId, mSubscriptionIds.contains(productId), "subs");
    }

    /** Ends the connection; the listener hears nothing more. */
    public void release() {
        mReady = false;
        mBillingEventListener = null;
    }

    private void launch(String productId, boolean known, String type) {
        if (!mReady) {
            error(ErrorType.CLIENT_NOT_READY, "Ödeme hizmetine bağlanılmadı.");
        } else if (!known) {
            error(ErrorType.PRODUCT_NOT_EXIST, "Ürün bulunamadı: " + productId);
        } else if (!paid) {
            error(ErrorType.BILLING_UNAVAILABLE, "Google Play ödeme hizmeti yok; ödeme alınmadı.");
        } else {
            PurchaseInfo purchase = new PurchaseInfo(productInfo(productId, type),
                    "GPA." + UUID.randomUUID(), UUID.randomUUID().toString());
            if ("subs".equals(type)) {
                ownedSubscriptions.add(purchase);
            }
            post(() -> {
                mBillingEventListener.onProductsPurchased(Collections.singletonList(purchase));
                if ("subs".equals(type) && mAutoAcknowledge && mBillingEventListener != null) {
                    mBillingEventListener.onPurchaseAcknowledged(purchase);
                } else if ("inapp".equals(type) && mAutoConsume && mBillingEventListener != null) {
                    mBillingEventListener.onPurchaseConsumed(purchase);
                }
            });
        }
    }

    private void error(ErrorType errorType, String message) {
        BillingResponse response = new BillingResponse(errorType, message);
        post(() -> mBillingEventListener.onBillingError(this, response));
    }

    /** Runs the delivery on the main thread unless the connection was released meanwhile. */
    private void post(Runnable delivery) {
        mMainHandler.post(() -> {
            if (mBillingEventListener != null) {
                delivery.run();
            }
        });
    }

    private static ProductInfo productInfo(String productId, String type) {
        return new ProductInfo(productId, type, productId, null, 0L, null,
                "subs".equals(type) ? Collections.emptyList() : null);
    }
}
