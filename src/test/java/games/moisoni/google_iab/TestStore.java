package games.moisoni.google_iab;

import java.util.UUID;

import games.moisoni.google_iab.models.ProductInfo;
import games.moisoni.google_iab.models.PurchaseInfo;

/**
 * Test access to the billing stand-in's store: whether purchases are paid, and the subscriptions
 * the account holds.
 */
public final class TestStore {

    private TestStore() {
    }

    /** While true, purchases and subscriptions started by the app are answered paid. */
    public static void setPaid(boolean paid) {
        BillingConnector.paid = paid;
    }

    /** The account holds this subscription, as after a paid purchase. */
    public static void ownSubscription(String productId) {
        ProductInfo product = new ProductInfo(productId, "subs", productId, null, 0L, null, null);
        BillingConnector.ownedSubscriptions.add(new PurchaseInfo(product, "GPA." + UUID.randomUUID(),
                UUID.randomUUID().toString()));
    }

    /** An unpaid store without subscriptions, as the stand-in starts. */
    public static void reset() {
        BillingConnector.paid = false;
        BillingConnector.ownedSubscriptions.clear();
    }
}
