package nortaren.com.service.external.analytics;

import android.content.Context;

import io.branch.indexing.BranchUniversalObject;
import io.branch.referral.util.BRANCH_STANDARD_EVENT;
import io.branch.referral.util.BranchEvent;
import io.branch.referral.util.ContentMetadata;
import io.branch.referral.util.CurrencyType;

/**
 * Logs purchase events to Branch.
 */
public class BranchIOAnalyticsHelper {

    private Context context;
    private static BranchIOAnalyticsHelper single_instance = null;

    /**
     * The first caller's context is kept for the life of the process; later contexts are ignored.
     */
    public static synchronized BranchIOAnalyticsHelper getInstance(Context context) {
        if (single_instance == null) {
            single_instance = new BranchIOAnalyticsHelper(context);
        }

        return single_instance;
    }

    private BranchIOAnalyticsHelper(Context context) {
        this.context = context;
    }

    /**
     * Logs ADD_PAYMENT_INFO with the product as its content item; the revenue is the cleaned
     * price and the source goes in as custom data.
     */
    public void addPaymentInfoEvent(String id, String name, String category, String currency, String price, String source) {
        double value = Double.parseDouble(moneyStringClean(price));
        CurrencyType currencyType = CurrencyType.getValue(currency);

        BranchUniversalObject item = new BranchUniversalObject()
                .setCanonicalIdentifier(id)
                .setTitle(name)
                .setContentMetadata(new ContentMetadata()
                        .setSku(id)
                        .setProductName(name)
                        .setPrice(value, currencyType)
                        .setQuantity(1.0));

        new BranchEvent(BRANCH_STANDARD_EVENT.ADD_PAYMENT_INFO)
                .setCurrency(currencyType)
                .setRevenue(value)
                .setDescription(category)
                .addCustomDataProperty("source", source)
                .addContentItems(item)
                .logEvent(context);
    }

    /**
     * A store price as a plain decimal number: "₺1.299,99" gives "1299.99", "$4.99" gives "4.99",
     * "₺750" gives "750". The last '.' or ',' is the decimal separator when one or two digits
     * follow it; every other separator and symbol is dropped. No digits give "0".
     */
    public static String moneyStringClean(String price) {
        String cleaned = price == null ? "" : price.replaceAll("[^0-9.,]", "");
        int separator = Math.max(cleaned.lastIndexOf('.'), cleaned.lastIndexOf(','));
        String integerPart = cleaned;
        String fractionPart = "";
        if (separator >= 0 && cleaned.length() - separator - 1 <= 2) {
            integerPart = cleaned.substring(0, separator);
            fractionPart = cleaned.substring(separator + 1);
        }
        integerPart = integerPart.replaceAll("[.,]", "");
        if (integerPart.isEmpty()) integerPart = "0";
        return fractionPart.isEmpty() ? integerPart : integerPart + "." + fractionPart;
    }
}
