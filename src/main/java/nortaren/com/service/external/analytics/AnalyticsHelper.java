package nortaren.com.service.external.analytics;

import nortaren.com.service.external.referrer.model.RefererDetailsInfo;

/**
 * The app's analytics events, as one analytics service logs them.
 */
public interface AnalyticsHelper {

    /** A subscription was bought; grouped by the install's utm_source. */
    void subscriptionGroupByUtmSource(String subscriptionId, String period, String currency, String price, RefererDetailsInfo refererDetailsInfo);

    /** A purchase was confirmed; price is the store's formatted price. */
    void addPaymentInfoEvent(String id, String name, String category, String currency, String price, String source);

    void registerEvent(String utmSource, String utmMedium);

    void sendTestEvent(String currentUserServerId);
}
