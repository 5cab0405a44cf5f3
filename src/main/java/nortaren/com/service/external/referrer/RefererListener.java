package nortaren.com.service.external.referrer;

import nortaren.com.service.external.referrer.model.RefererDetailsInfo;

/**
 * Answer of GoogleRefererHelper.start().
 */
public interface RefererListener {

    /** Play reported the install referrer. */
    void onResponseOK(RefererDetailsInfo refererDetailsInfo);

    /** Play could not report it; the code is an InstallReferrerClient.InstallReferrerResponse. */
    void onResponseError(int responseCode);
}
