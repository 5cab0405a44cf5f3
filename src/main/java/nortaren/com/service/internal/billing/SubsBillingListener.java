package nortaren.com.service.internal.billing;

import java.util.List;

import games.moisoni.google_iab.models.ProductInfo;
import games.moisoni.google_iab.models.PurchaseInfo;

/**
 * Receives the subscription results of AppBillingHelper.
 */
public interface SubsBillingListener {

    /** A subscription was paid for. */
    void onResponseSubsSuccessful(PurchaseInfo purchaseInfo);

    /** A billing call failed; the message comes from the store. */
    void onPaySubsError(String message);

    void onHandleSubsProductsFetched(List<ProductInfo> productInfoList);

    void onHandleSubsProductsPurchased(List<PurchaseInfo> purchaseInfoList);

    /** The subscriptions the account holds. */
    void onHandleSubsPurchasedProductsFetched(List<PurchaseInfo> purchaseInfoList);

    void onHandleSubsPurchaseAcknowledged(PurchaseInfo purchaseInfo);

    void onHandleSubsPurchaseConsumed(PurchaseInfo purchaseInfo);
}
