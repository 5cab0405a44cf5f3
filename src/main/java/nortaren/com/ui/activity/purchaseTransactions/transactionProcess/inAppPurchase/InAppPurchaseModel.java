package nortaren.com.ui.activity.purchaseTransactions.transactionProcess.inAppPurchase;

import nortaren.com.service.internal.billing.BillingHelper;

/**
 * One pack of a store list: its name, its price (and, for an offer, the struck-through regular
 * price), the super likes it adds, its badges and the Play product it buys.
 */
public class InAppPurchaseModel {

    private final String title;
    private String oldPrice;
    private String price;
    private final BillingHelper.InAppProducts product;
    private int bonusSuperLikes;
    private String discountBadge;
    private String popularBadge;
    private int highlight;

    /**
     * @param oldPrice the regular price, struck through in an offer list; null for none
     * @param price    the price paid
     */
    public InAppPurchaseModel(String title, String oldPrice, String price, BillingHelper.InAppProducts product) {
        this.title = title;
        this.oldPrice = oldPrice;
        this.price = price;
        this.product = product;
    }

    /**
     * Adds the super likes that come with the pack, the discount badge and the "popular" badge
     * (either may be null), and whether the row stands out (1) or not (0).
     */
    public InAppPurchaseModel withDiscount(int bonusSuperLikes, String discountBadge, String popularBadge, int highlight) {
        this.bonusSuperLikes = bonusSuperLikes;
        this.discountBadge = discountBadge;
        this.popularBadge = popularBadge;
        this.highlight = highlight;
        return this;
    }

    /**
     * Takes the store's regular price; a product the store lists without a price keeps the one
     * shown.
     */
    public void setOldPrice(String oldPrice) {
        if (oldPrice != null) this.oldPrice = oldPrice;
    }

    /**
     * Takes the store's price; a product the store lists without a price keeps the one shown.
     */
    public void setPrice(String price) {
        if (price != null) this.price = price;
    }

    public String getTitle() {
        return title;
    }

    public String getOldPrice() {
        return oldPrice;
    }

    public String getPrice() {
        return price;
    }

    public BillingHelper.InAppProducts getProduct() {
        return product;
    }

    public int getBonusSuperLikes() {
        return bonusSuperLikes;
    }

    public String getDiscountBadge() {
        return discountBadge;
    }

    public String getPopularBadge() {
        return popularBadge;
    }

    public boolean isHighlighted() {
        return highlight == 1;
    }
}
