package nortaren.com.service.internal.billing;

/**
 * The app's Google Play products: coin, super-like and boost packs, subscriptions, and the
 * subscription price shown outside the paywall. Each product id is the one configured in Play and
 * sent to the server with a purchase. toString() of each constant is its name (screens switch on
 * it).
 */
public class BillingHelper {

    /** Consumable packs; the _DIS packs are the discounted special offers. */
    public enum InAppProducts {
        IN_APP_COINS_800("coins_800"),
        IN_APP_COINS_1500("coins_1500"),
        IN_APP_COINS_3000("coins_3000"),
        IN_APP_COINS_5000("coins_5000"),
        IN_APP_COINS_10000("coins_10000"),
        IN_APP_COINS_50000("coins_50000"),
        IN_APP_COINS_1500_DIS("coins_1500_dis"),
        IN_APP_COINS_3000_DIS("coins_3000_dis"),
        IN_APP_COINS_5000_DIS("coins_5000_dis"),
        IN_APP_COINS_10000_DIS("coins_10000_dis"),
        IN_APP_COINS_50000_DIS("coins_50000_dis"),
        IN_APP_SUPERLIKE_5("superlike_5"),
        IN_APP_SUPERLIKE_15("superlike_15"),
        IN_APP_SUPERLIKE_50("superlike_50"),
        IN_APP_BOOST_1("boost_1"),
        IN_APP_BOOST_5("boost_5"),
        IN_APP_BOOST_10("boost_10");

        private final String mType;

        InAppProducts(String type) {
            mType = type;
        }

        /** The Play product id. */
        public String getType() {
            return mType;
        }

        /** The pack with this Play product id, or null. */
        public static InAppProducts findByName(String productId) {
            for (InAppProducts product : values()) {
                if (product.mType.equals(productId)) {
                    return product;
                }
            }
            return null;
        }
    }

    /** Premium subscriptions. */
    public enum Subscription {
        ONE_WEEK("premium_one_week"),
        ONE_MONTH("premium_one_month"),
        THREE_MONTH("premium_three_month");

        private final String mType;

        Subscription(String type) {
            mType = type;
        }

        /** The Play product id. */
        public String getType() {
            return mType;
        }

        /** The subscription with this Play product id, or null. */
        public static Subscription findByName(String productId) {
            for (Subscription subscription : values()) {
                if (subscription.mType.equals(productId)) {
                    return subscription;
                }
            }
            return null;
        }
    }

    /** Subscription prices in Turkish lira, for screens that show a price without the store. */
    public enum SubscriptionPrice {
        ONE_WEEK(199.99);

        private final double mType;

        SubscriptionPrice(double type) {
            mType = type;
        }

        public double getType() {
            return mType;
        }
    }
}
