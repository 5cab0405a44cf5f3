package nortaren.com.service.external.referrer.model;

import android.net.Uri;

/**
 * The install referrer Play reported, e.g. "utm_source=google-play&utm_medium=organic", and the
 * utm_source read from it.
 */
public class RefererDetailsInfo {

    private final String referrerUrl;
    private final String utmSource;

    public RefererDetailsInfo(String referrerUrl) {
        this.referrerUrl = referrerUrl;
        // The referrer is a URL query string without its "?".
        this.utmSource = referrerUrl != null ? Uri.parse("?" + referrerUrl).getQueryParameter("utm_source") : null;
    }

    public String getReferrerUrl() {
        return referrerUrl;
    }

    /** The utm_source value, or null when the referrer has none. */
    public String getUtmSource() {
        return utmSource;
    }
}
