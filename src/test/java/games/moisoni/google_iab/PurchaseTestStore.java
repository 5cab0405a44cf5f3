package games.moisoni.google_iab;

/**
 * Test access to the billing stand-in for the purchase screen tests: whether the store answers
 * purchases paid.
 */
public final class PurchaseTestStore {

    private PurchaseTestStore() {
    }

    /** While true, purchases and subscriptions started by the app are answered paid. */
    public static void setPaid(boolean paid) {
        BillingConnector.paid = paid;
    }

    /** An unpaid store without subscriptions, as the stand-in starts. */
    public static void reset() {
        BillingConnector.paid = false;
        BillingConnector.ownedSubscriptions.clear();
    }
}
