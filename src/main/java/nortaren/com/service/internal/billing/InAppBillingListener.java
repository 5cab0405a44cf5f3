package nortaren.com.service.internal.billing;

import java.util.List;

import games.moisoni.google_iab.models.ProductInfo;
import games.moisoni.google_iab.models.PurchaseInfo;

/**
 * Receives the coin and super-like pack results of AppBillingHelper.
 */
public interface InAppBillingListener {

    /** A pack was paid for. */
    void onResponseInAppSuccessful(PurchaseInfo purchaseInfo);

    /** A billing call failed; the message comes from the store. */
    void onPayInAppError(String message);

    void onHandleInAppProductsFetched(List<ProductInfo> productInfoList);

    void onHandleInAppProductsPurchased(List<PurchaseInfo> purchaseInfoList);

    /** The packs the account still owns (not yet consumed). */
    void onHandleInAppPurchasedProductsFetched(List<PurchaseInfo> purchaseInfoList);

    void onHandleInAppPurchaseAcknowledged(PurchaseInfo purchaseInfo);

    void onHandleInAppPurchaseConsumed(PurchaseInfo purchaseInfo);
}
