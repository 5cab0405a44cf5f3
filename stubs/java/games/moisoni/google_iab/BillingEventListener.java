/*
 * Stand-in for games.moisoni.google_iab.BillingEventListener of google-inapp-billing (moisoni97;
 * com.github.moisoni97:google-inapp-billing, not served here). Holds only what the app calls.
 */
package games.moisoni.google_iab;

import java.util.List;

import games.moisoni.google_iab.enums.ProductType;
import games.moisoni.google_iab.models.BillingResponse;
import games.moisoni.google_iab.models.ProductInfo;
import games.moisoni.google_iab.models.PurchaseInfo;

/** Receives every result of a BillingConnector, on the main thread. */
public interface BillingEventListener {

    /** The products given to the connector, as the store lists them. */
    void onProductsFetched(List<ProductInfo> productDetails);

    /** The purchases the account already owns, once per product type, after connect(). */
    void onPurchasedProductsFetched(ProductType productType, List<PurchaseInfo> purchases);

    /** Purchases just paid for. */
    void onProductsPurchased(List<PurchaseInfo> purchases);

    void onPurchaseAcknowledged(PurchaseInfo purchase);

    void onPurchaseConsumed(PurchaseInfo purchase);

    void onBillingError(BillingConnector billingConnector, BillingResponse response);
}
