package nortaren.com.service.internal.billing;

import android.app.Activity;

import games.moisoni.google_iab.models.PurchaseInfo;

import nortaren.com.MainApplication;
import nortaren.com.data.DataManager;
import nortaren.com.utils.DebugLog;

/**
 * Checks the stored premium flag against Google Play when the main screen opens. If the flag is
 * on but Play holds no active subscription for the account, premium is marked as denied by Play
 * and the flag is stored off; while that mark stands, updatePremiumStatus keeps storing ACTIVE as
 * PASSIVE, until a new purchase or a login clears it. This class never turns premium on.
 */
public class PremiumPlayVerifier {

    private static final String TAG = "PremiumPlayVerifier";

    private final Activity mActivity;
    private final DataManager mDataManager;

    public PremiumPlayVerifier(Activity activity) {
        mActivity = activity;
        mDataManager = ((MainApplication) activity.getApplication()).getApplicationComponent().getDataManager();
    }

    /**
     * Asks Play once; the answer arrives later on the main thread. A failed check changes
     * nothing. The flag is read as the check starts: the feed's own check may store it off
     * before Play answers this one, and the revocation is marked all the same.
     */
    public void verify() {
        boolean premiumStored = mDataManager.getCurrentPremiumStatus() == DataManager.ActiveStatus.STATUS_ACTIVE.getType();
        AppBillingHelper.getInstance(mActivity).verifyActiveSubscriptions(new AppBillingHelper.SubscriptionVerificationListener() {
            @Override
            public void onActiveSubscriptionFound(PurchaseInfo purchaseInfo) {
                // Play holds the subscription, so a previous denial no longer applies; the premium
                // flag itself is left to the server.
                mDataManager.setPremiumPlayDenied(false);
            }

            @Override
            public void onNoActiveSubscription() {
                if (premiumStored) {
                    DebugLog.d(TAG, "Premium flag on without an active Play subscription: denied");
                    mDataManager.setPremiumPlayDenied(true);
                    mDataManager.setCurrentPremiumStatus(DataManager.ActiveStatus.STATUS_PASSIVE);
                }
            }

            @Override
            public void onVerificationError(String error) {
                DebugLog.e(TAG, "Play verification failed: " + error);
            }
        });
    }
}
