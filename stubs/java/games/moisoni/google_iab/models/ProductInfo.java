/*
 * Stand-in for games.moisoni.google_iab.models.ProductInfo of google-inapp-billing (moisoni97;
 * com.github.moisoni97:google-inapp-billing, not served here). Holds only what the app calls.
 */
package games.moisoni.google_iab.models;

import java.util.List;

/**
 * A product as the store lists it. The stand-in has no store catalogue, so it knows no prices:
 * the price getters give null or 0 and a subscription has no offer.
 */
public class ProductInfo {

    private final String product;
    private final String type;
    private final String name;
    private final String oneTimePurchaseOfferFormattedPrice;
    private final long oneTimePurchaseOfferPriceAmountMicros;
    private final String oneTimePurchaseOfferPriceCurrencyCode;
    private final List<SubscriptionOfferDetails> subscriptionOfferDetails;

    public ProductInfo(String product, String type, String name, String oneTimePurchaseOfferFormattedPrice,
                       long oneTimePurchaseOfferPriceAmountMicros, String oneTimePurchaseOfferPriceCurrencyCode,
                       List<SubscriptionOfferDetails> subscriptionOfferDetails) {
        this.product = product;
        this.type = type;
        this.name = name;
        this.oneTimePurchaseOfferFormattedPrice = oneTimePurchaseOfferFormattedPrice;
        this.oneTimePurchaseOfferPriceAmountMicros = oneTimePurchaseOfferPriceAmountMicros;
        this.oneTimePurchaseOfferPriceCurrencyCode = oneTimePurchaseOfferPriceCurrencyCode;
        this.subscriptionOfferDetails = subscriptionOfferDetails;
    }

    /** The product id. */
    public String getProduct() {
        return product;
    }

    /** "inapp" or "subs". */
    public String getType() {
        return type;
    }

    public String getName() {
        return name;
    }

    public String getOneTimePurchaseOfferFormattedPrice() {
        return oneTimePurchaseOfferFormattedPrice;
    }

    public long getOneTimePurchaseOfferPriceAmountMicros() {
        return oneTimePurchaseOfferPriceAmountMicros;
    }

    public String getOneTimePurchaseOfferPriceCurrencyCode() {
        return oneTimePurchaseOfferPriceCurrencyCode;
    }

    public List<SubscriptionOfferDetails> getSubscriptionOfferDetails() {
        return subscriptionOfferDetails;
    }
}
