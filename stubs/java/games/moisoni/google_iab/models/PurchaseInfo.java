/*
 * Stand-in for games.moisoni.google_iab.models.PurchaseInfo of google-inapp-billing (moisoni97;
 * com.github.moisoni97:google-inapp-billing, not served here). Holds only what the app calls.
 */
package games.moisoni.google_iab.models;

/** A purchase the store reports, with the product it is for. */
public class PurchaseInfo {

    private final ProductInfo productInfo;
    private final String orderId;
    private final String purchaseToken;

    public PurchaseInfo(ProductInfo productInfo, String orderId, String purchaseToken) {
        this.productInfo = productInfo;
        this.orderId = orderId;
        this.purchaseToken = purchaseToken;
    }

    public ProductInfo getProductInfo() {
        return productInfo;
    }

    /** The product id. */
    public String getProduct() {
        return productInfo.getProduct();
    }

    public String getOrderId() {
        return orderId;
    }

    public String getPurchaseToken() {
        return purchaseToken;
    }
}
