/*
 * Turns purchase, payment and sign-up calls into Firebase Analytics events. It builds Bundles with
 * the standard Firebase parameter keys and converts price strings to doubles with convertPrice. It
 * is a lazily created singleton that keeps the Context from the first getInstance call, and later
 * calls with other contexts reuse that instance.
 */
package nortaren.com.service.external.analytics;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;

import com.google.firebase.analytics.FirebaseAnalytics;

import nortaren.com.service.external.referrer.model.RefererDetailsInfo;
import nortaren.com.utils.CommonUtils;

public class FirebaseAnalyticsHelper implements AnalyticsHelper {

    private final static String TAG = FirebaseAnalyticsHelper.class.getSimpleName();
    private FirebaseAnalytics mFirebaseAnalytics;
    private Context context;
    /**
     * Created once under the synchronized getInstance and never replaced afterwards.
     */
    private static FirebaseAnalyticsHelper single_instance = null;

    public static synchronized FirebaseAnalyticsHelper getInstance(Context context) {
        if (single_instance == null) {
            // Only the first caller's context is used; the arguments of later calls are ignored.
            single_instance = new FirebaseAnalyticsHelper(context);
        }

        return single_instance;
    }

    private FirebaseAnalyticsHelper(Context context) {
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(context);
        this.context = context;
    }

    @Override
    public void subscriptionGroupByUtmSource(String subscriptionId, String period, String currency, String price, RefererDetailsInfo refererDetailsInfo) {

        // A null referrer makes utmSource null, which sends the purchase to the unknown-user event
        // below.
        String utmSource = refererDetailsInfo != null ? refererDetailsInfo.getUtmSource() : null;

        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, subscriptionId);
        bundle.putString(FirebaseAnalytics.Param.ITEM_CATEGORY, period);
        Bundle paramsGa = new Bundle();
        paramsGa.putParcelableArray(FirebaseAnalytics.Param.ITEMS, new Bundle[]{bundle});
        paramsGa.putString(FirebaseAnalytics.Param.CURRENCY, currency);
        // Put even when utmSource is null, so the "source" key is present with a null value in
        // that case.
        paramsGa.putString("source", utmSource);
        paramsGa.putDouble(FirebaseAnalytics.Param.VALUE, convertPrice(price));

        if (utmSource != null && !utmSource.isEmpty()) {
            // Adds an extra parameter whose key is the cleaned source and whose value is the raw
            // source, alongside the generic "source" key.
            paramsGa.putString(CommonUtils.clearSpecialCharacters(utmSource), utmSource);
        }

        if (utmSource != null && !utmSource.isEmpty()) {
            // The event name changes with each distinct cleaned UTM source, so every source is
            // logged as a separate event name.
            mFirebaseAnalytics.logEvent("premium_" + CommonUtils.clearSpecialCharacters(utmSource), paramsGa);
        } else {
            mFirebaseAnalytics.logEvent("premium_utm_unknown_user", paramsGa);
        }
    }

    @Override
    public void addPaymentInfoEvent(String id, String name, String category, String currency, String price, String source) {

        Bundle params = new Bundle();
        params.putString(FirebaseAnalytics.Param.ITEM_ID, id);
        params.putString(FirebaseAnalytics.Param.ITEM_NAME, name);
        params.putString(FirebaseAnalytics.Param.ITEM_CATEGORY, category);
        params.putDouble(FirebaseAnalytics.Param.PRICE, convertPrice(price));
        // The item is a copy of params plus a quantity of 1; params itself is never logged on its
        // own.
        Bundle item = new Bundle(params);
        item.putLong(FirebaseAnalytics.Param.QUANTITY, 1);

        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.CURRENCY, currency);
        bundle.putDouble(FirebaseAnalytics.Param.VALUE, convertPrice(price));
        // Payment type is fixed for every call, whatever the caller passes.
        bundle.putString(FirebaseAnalytics.Param.PAYMENT_TYPE, "Google Pay");
        bundle.putString("source", source);
        bundle.putParcelableArray(FirebaseAnalytics.Param.ITEMS, new Parcelable[]{item});

        mFirebaseAnalytics.logEvent("add_payment_info", bundle);
    }

    /**
     * Sends the standard sign-up event with the caller's source as its method.
     */
    public void addRegisterEvent(String source) {
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.METHOD, source);
        mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.SIGN_UP, bundle);
    }

    @Override
    public void registerEvent(String utmSource, String utmMedium) {
    }

    @Override
    public void sendTestEvent(String currentUserServerId) {
        // Fetches the Firebase instance again from the stored context before logging.
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(context);
        Bundle bundle = new Bundle();
        bundle.putString("test_event_user_id", currentUserServerId);
        mFirebaseAnalytics.logEvent("test_event", bundle);
    }

    /**
     * For example, "₺49,99" gives 49.99, "₺1.299,99" gives 1299.99, and null or "" gives 0.0.
     */
    double convertPrice(String price) {
        // Null or empty gives 0.0; other text goes through moneyStringClean, and
        // Double.parseDouble throws NumberFormatException if the cleaned text is not a number.
        if (price != null && !price.isEmpty()) {
            String result = price.replace("₺", "");
            result = result.replace(",", ".");
            return Double.parseDouble(BranchIOAnalyticsHelper.moneyStringClean(result));
        } else {
            return 0.0;
        }
    }
}
