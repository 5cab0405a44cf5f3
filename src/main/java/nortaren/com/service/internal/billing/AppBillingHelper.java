package nortaren.com.service.internal.billing;

import android.app.Activity;

import games.moisoni.google_iab.BillingConnector;
import games.moisoni.google_iab.BillingEventListener;
import games.moisoni.google_iab.enums.ProductType;
import games.moisoni.google_iab.models.BillingResponse;
import games.moisoni.google_iab.models.ProductInfo;
import games.moisoni.google_iab.models.PurchaseInfo;

import java.util.ArrayList;
import java.util.List;

import nortaren.com.R;
import nortaren.com.utils.DebugLog;

/**
 * Shared Google Play billing for the store screens: one connection for every coin pack and
 * subscription of BillingHelper, purchase flows started from the current activity, and the check
 * for an active subscription. Results go to the registered in-app or subscription listener.
 */
public class AppBillingHelper {

    private static final String TAG = "AppBillingHelper";

    private static AppBillingHelper instance;

    private Activity mActivity;
    private BillingConnector mBillingConnector;
    private InAppBillingListener mInAppBillingListener;
    private SubsBillingListener mSubsBillingListener;
    /**
     * Whether the listener or flow set last is the subscription one; billing errors go to that
     * listener only.
     */
    private boolean mSubsFlow;

    /** Answer of verifyActiveSubscriptions. */
    public interface SubscriptionVerificationListener {

        /** Play holds this active subscription for the account. */
        void onActiveSubscriptionFound(PurchaseInfo purchaseInfo);

        /** Play holds no active subscription for the account. */
        void onNoActiveSubscription();

        /** Play could not be asked; nothing is known. */
        void onVerificationError(String error);
    }

    private AppBillingHelper(Activity activity) {
        mActivity = activity;
    }

    /**
     * The shared helper, pointed at the given activity, from which purchase flows start.
     */
    public static synchronized AppBillingHelper getInstance(Activity activity) {
        if (instance == null) {
            instance = new AppBillingHelper(activity);
        } else {
            instance.mActivity = activity;
        }
        return instance;
    }

    public void updateActivity(Activity activity) {
        mActivity = activity;
    }

    public void setInAppBillingListener(InAppBillingListener inAppBillingListener) {
        mInAppBillingListener = inAppBillingListener;
        mSubsFlow = false;
    }

    public void setSubsBillingListener(SubsBillingListener subsBillingListener) {
        mSubsBillingListener = subsBillingListener;
        mSubsFlow = true;
    }

    /**
     * Opens a new connection for every product; the product list and the owned purchases then
     * reach the listeners. A previous connection is released.
     */
    public void initialize() {
        if (mBillingConnector != null) {
            mBillingConnector.release();
        }
        mBillingConnector = newConnector()
                .autoAcknowledge()
                .autoConsume()
                .setBillingEventListener(new Listener());
        mBillingConnector.connect();
    }

    /** Starts the Play purchase of a pack; the result reaches the in-app listener. */
    public void purchase(BillingHelper.InAppProducts product) {
        mSubsFlow = false;
        mBillingConnector.purchase(mActivity, product.getType());
    }

    /** Starts the Play purchase of a subscription; the result reaches the subscription listener. */
    public void subscribe(BillingHelper.Subscription subscription) {
        mSubsFlow = true;
        mBillingConnector.subscribe(mActivity, subscription.getType());
    }

    /**
     * Asks Play, on a connection of its own, which subscriptions the account holds, and answers
     * with the first one found or with none.
     */
    public void verifyActiveSubscriptions(SubscriptionVerificationListener listener) {
        BillingConnector connector = newConnector();
        connector.setBillingEventListener(new BillingEventListener() {
            @Override
            public void onProductsFetched(List<ProductInfo> productDetails) {
            }

            @Override
            public void onPurchasedProductsFetched(ProductType productType, List<PurchaseInfo> purchases) {
                if (productType != ProductType.SUBS) return;
                connector.release();
                if (purchases != null && !purchases.isEmpty()) {
                    listener.onActiveSubscriptionFound(purchases.get(0));
                } else {
                    listener.onNoActiveSubscription();
                }
            }

            @Override
            public void onProductsPurchased(List<PurchaseInfo> purchases) {
            }

            @Override
            public void onPurchaseAcknowledged(PurchaseInfo purchase) {
            }

            @Override
            public void onPurchaseConsumed(PurchaseInfo purchase) {
            }

            @Override
            public void onBillingError(BillingConnector billingConnector, BillingResponse response) {
                connector.release();
                listener.onVerificationError(response.getDebugMessage());
            }
        });
        connector.connect();
    }

    /** A connector that knows every pack as consumable and every subscription. */
    private BillingConnector newConnector() {
        List<String> consumableIds = new ArrayList<>();
        for (BillingHelper.InAppProducts product : BillingHelper.InAppProducts.values()) {
            consumableIds.add(product.getType());
        }
        List<String> subscriptionIds = new ArrayList<>();
        for (BillingHelper.Subscription subscription : BillingHelper.Subscription.values()) {
            subscriptionIds.add(subscription.getType());
        }
        return new BillingConnector(mActivity.getApplicationContext(), mActivity.getString(R.string.google_play_license_key))
                .setConsumableIds(consumableIds)
                .setSubscriptionIds(subscriptionIds);
    }

    private static boolean isSubscription(PurchaseInfo purchaseInfo) {
        return purchaseInfo.getProductInfo() != null && "subs".equals(purchaseInfo.getProductInfo().getType());
    }

    /** Hands the results of the shared connection to the listener they concern. */
    private class Listener implements BillingEventListener {

        @Override
        public void onProductsFetched(List<ProductInfo> productDetails) {
            if (mInAppBillingListener != null) mInAppBillingListener.onHandleInAppProductsFetched(productDetails);
            if (mSubsBillingListener != null) mSubsBillingListener.onHandleSubsProductsFetched(productDetails);
        }

        @Override
        public void onPurchasedProductsFetched(ProductType productType, List<PurchaseInfo> purchases) {
            if (productType == ProductType.SUBS) {
                if (mSubsBillingListener != null) mSubsBillingListener.onHandleSubsPurchasedProductsFetched(purchases);
            } else {
                if (mInAppBillingListener != null) mInAppBillingListener.onHandleInAppPurchasedProductsFetched(purchases);
            }
        }

        @Override
        public void onProductsPurchased(List<PurchaseInfo> purchases) {
            List<PurchaseInfo> inAppPurchases = new ArrayList<>();
            List<PurchaseInfo> subsPurchases = new ArrayList<>();
            for (PurchaseInfo purchase : purchases) {
                (isSubscription(purchase) ? subsPurchases : inAppPurchases).add(purchase);
            }
            if (!inAppPurchases.isEmpty() && mInAppBillingListener != null) {
                mInAppBillingListener.onHandleInAppProductsPurchased(inAppPurchases);
                for (PurchaseInfo purchase : inAppPurchases) {
                    DebugLog.d(TAG, "In-app purchase: " + purchase.getProduct());
                    mInAppBillingListener.onResponseInAppSuccessful(purchase);
                }
            }
            if (!subsPurchases.isEmpty() && mSubsBillingListener != null) {
                mSubsBillingListener.onHandleSubsProductsPurchased(subsPurchases);
                for (PurchaseInfo purchase : subsPurchases) {
                    DebugLog.d(TAG, "Subscription purchase: " + purchase.getProduct());
                    mSubsBillingListener.onResponseSubsSuccessful(purchase);
                }
            }
        }

        @Override
        public void onPurchaseAcknowledged(PurchaseInfo purchase) {
            if (isSubscription(purchase)) {
                if (mSubsBillingListener != null) mSubsBillingListener.onHandleSubsPurchaseAcknowledged(purchase);
            } else {
                if (mInAppBillingListener != null) mInAppBillingListener.onHandleInAppPurchaseAcknowledged(purchase);
            }
        }

        @Override
        public void onPurchaseConsumed(PurchaseInfo purchase) {
            if (isSubscription(purchase)) {
                if (mSubsBillingListener != null) mSubsBillingListener.onHandleSubsPurchaseConsumed(purchase);
            } else {
                if (mInAppBillingListener != null) mInAppBillingListener.onHandleInAppPurchaseConsumed(purchase);
            }
        }

        @Override
        public void onBillingError(BillingConnector billingConnector, BillingResponse response) {
            DebugLog.e(TAG, "Billing error: " + response.getDebugMessage());
            if (mSubsFlow) {
                if (mSubsBillingListener != null) mSubsBillingListener.onPaySubsError(response.getDebugMessage());
            } else {
                if (mInAppBillingListener != null) mInAppBillingListener.onPayInAppError(response.getDebugMessage());
            }
        }
    }
}
