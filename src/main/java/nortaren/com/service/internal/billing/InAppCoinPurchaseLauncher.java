package nortaren.com.service.internal.billing;

import android.app.Activity;

import games.moisoni.google_iab.BillingConnector;
import games.moisoni.google_iab.BillingEventListener;
import games.moisoni.google_iab.enums.ProductType;
import games.moisoni.google_iab.models.BillingResponse;
import games.moisoni.google_iab.models.ProductInfo;
import games.moisoni.google_iab.models.PurchaseInfo;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Collections;
import java.util.List;
import java.util.function.IntConsumer;

import org.json.JSONException;
import org.json.JSONObject;

import nortaren.com.MainApplication;
import nortaren.com.R;
import nortaren.com.data.DataManager;
import nortaren.com.service.external.analytics.BranchIOAnalyticsHelper;
import nortaren.com.service.external.analytics.CapiDeviceData;
import nortaren.com.service.external.analytics.ConsentManager;
import nortaren.com.utils.AesCipher;
import nortaren.com.utils.CommonUtils;
import nortaren.com.utils.DebugLog;

/**
 * Buys one coin or super-like pack from a screen that is not a store page. It connects billing
 * for that pack, starts the Play purchase, reports the paid purchase to the server (queued in
 * PurchaseRetryManager until the server confirms it), then reads the new coin balance from the
 * server, stores it in CoinBalanceManager and hands the coins the purchase added (the balance
 * after less the balance the server reported just before) to the callback.
 */
public class InAppCoinPurchaseLauncher {

    private static final String TAG = "InAppCoinPurchase";

    /** Outcome of one start(). */
    public interface Callback {

        /** The server confirmed the purchase; coins is what it added to the coin balance. */
        void onPurchased(int coins);

        /** The purchase was not paid or not confirmed. */
        void onError(String message);
    }

    private final Activity mActivity;
    private final DataManager mDataManager;
    private final CompositeDisposable mCompositeDisposable = new CompositeDisposable();
    private BillingConnector mBillingConnector;

    public InAppCoinPurchaseLauncher(Activity activity) {
        mActivity = activity;
        mDataManager = ((MainApplication) activity.getApplication()).getApplicationComponent().getDataManager();
    }

    /**
     * Starts the purchase of the pack with this Play product id. A connection left from a previous
     * start is released first.
     */
    public void start(String productId, Callback callback) {
        if (mBillingConnector != null) {
            mBillingConnector.release();
        }
        BillingConnector connector = new BillingConnector(mActivity.getApplicationContext(), mActivity.getString(R.string.google_play_license_key))
                .setConsumableIds(Collections.singletonList(productId))
                .autoConsume();
        connector.setBillingEventListener(new BillingEventListener() {
            @Override
            public void onProductsFetched(List<ProductInfo> productDetails) {
                // The purchase flow needs the product listed first.
                connector.purchase(mActivity, productId);
            }

            @Override
            public void onPurchasedProductsFetched(ProductType productType, List<PurchaseInfo> purchases) {
            }

            @Override
            public void onProductsPurchased(List<PurchaseInfo> purchases) {
                for (PurchaseInfo purchase : purchases) {
                    if (productId.equals(purchase.getProduct())) {
                        reportPurchase(purchase, callback);
                    }
                }
            }

            @Override
            public void onPurchaseAcknowledged(PurchaseInfo purchase) {
            }

            @Override
            public void onPurchaseConsumed(PurchaseInfo purchase) {
            }

            @Override
            public void onBillingError(BillingConnector billingConnector, BillingResponse response) {
                DebugLog.e(TAG, "Billing error: " + response.getDebugMessage());
                callback.onError(response.getDebugMessage());
            }
        });
        mBillingConnector = connector;
        connector.connect();
    }

    /** Drops the connection and any server answer still on its way. */
    public void release() {
        mCompositeDisposable.clear();
        if (mBillingConnector != null) {
            mBillingConnector.release();
            mBillingConnector = null;
        }
    }

    private void reportPurchase(PurchaseInfo purchaseInfo, Callback callback) {
        String orderId = purchaseInfo.getOrderId();
        String product = purchaseInfo.getProduct();
        String purchaseToken = purchaseInfo.getPurchaseToken();
        String price = purchaseInfo.getProductInfo().getOneTimePurchaseOfferFormattedPrice();
        String currencyCode = purchaseInfo.getProductInfo().getOneTimePurchaseOfferPriceCurrencyCode();

        PurchaseRetryManager.getInstance().savePendingPurchase(orderId, product, purchaseToken, price, "inApp");

        requestBalance(callback, balanceBefore -> mCompositeDisposable.add(mDataManager
                .doSetInAppPurchasedApiCall(inAppPurchasedToJSONString(purchaseToken, orderId, product, price, currencyCode))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    if (response.getStatus().getIsSuccess()) {
                        PurchaseRetryManager.getInstance().markPurchaseCompleted(orderId);
                        requestBalance(callback, newBalance -> {
                            CoinBalanceManager coinBalanceManager = CoinBalanceManager.get();
                            if (coinBalanceManager != null) {
                                coinBalanceManager.set(newBalance);
                            }
                            callback.onPurchased(newBalance - balanceBefore);
                        });
                    } else {
                        callback.onError(response.getStatus().getError().getMessage());
                    }
                }, throwable -> callback.onError(throwable.getMessage()))));
    }

    /** Reads the coin balance from the server and hands it on, or its failure to the callback. */
    private void requestBalance(Callback callback, IntConsumer onBalance) {
        mCompositeDisposable.add(mDataManager
                .doGetMyPurchaseHistoryApiCall()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    if (response.getStatus().getIsSuccess()) {
                        onBalance.accept(CommonUtils.validateAndConvertNumber(
                                decrypt(response.getData().getBalance().getCoinsBalance())));
                    } else {
                        callback.onError(response.getStatus().getError().getMessage());
                    }
                }, throwable -> callback.onError(throwable.getMessage())));
    }

    /**
     * The same body the special-offer screen sends: every value encrypted, a null price sent as
     * "0" and other nulls as "".
     */
    private String inAppPurchasedToJSONString(String purchaseToken, String orderId, String product, String price, String currencyCode) {
        JSONObject json = new JSONObject();
        try {
            json.put("purchaseToken", encrypt(purchaseToken != null ? purchaseToken : ""));
            json.put("orderId", encrypt(orderId != null ? orderId : ""));
            json.put("productId", encrypt(product != null ? product : ""));
            json.put("price", encrypt(price != null ? price : "0"));
            json.put("capiAtt", encrypt(ConsentManager.isAdConsentGranted() ? "1" : "0"));
            CapiDeviceData.putInto(json, this::encrypt);
            json.put("capiValue", encrypt(BranchIOAnalyticsHelper.moneyStringClean(price != null ? price : "0")));
            json.put("capiCurrency", encrypt(currencyCode != null ? currencyCode : ""));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json.toString();
    }

    private String encrypt(String value) {
        return AesCipher.encrypt(mDataManager.getCurrentSecretKey(), value).getData();
    }

    private String decrypt(String value) {
        return AesCipher.decrypt(mDataManager.getCurrentSecretKey(), value).getData();
    }
}
