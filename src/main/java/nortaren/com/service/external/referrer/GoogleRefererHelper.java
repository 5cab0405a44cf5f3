package nortaren.com.service.external.referrer;

import android.content.Context;
import android.os.RemoteException;

import com.android.installreferrer.api.InstallReferrerClient;
import com.android.installreferrer.api.InstallReferrerStateListener;
import com.android.installreferrer.api.ReferrerDetails;

import nortaren.com.service.external.referrer.model.RefererDetailsInfo;
import nortaren.com.utils.DebugLog;

/**
 * Reads the Play install referrer (where the install came from) through the Install Referrer
 * library. The last answer is kept for getCachedInfo() and handed to the listener set last.
 */
public class GoogleRefererHelper {

    private static final String TAG = "GoogleRefererHelper";

    private static GoogleRefererHelper instance;

    private final Context mContext;
    private InstallReferrerClient mReferrerClient;
    private RefererListener mRefererListener;
    private RefererDetailsInfo mCachedInfo;

    private GoogleRefererHelper(Context context) {
        mContext = context;
    }

    /** Only the application context is kept. */
    public static synchronized GoogleRefererHelper getInstance(Context context) {
        if (instance == null) {
            instance = new GoogleRefererHelper(context.getApplicationContext());
        }
        return instance;
    }

    public void setRefererListener(RefererListener refererListener) {
        mRefererListener = refererListener;
    }

    /** Creates the client that start() connects. */
    public void initialize() {
        mReferrerClient = InstallReferrerClient.newBuilder(mContext).build();
    }

    /**
     * Connects to Play and reads the referrer; the connection is closed after the answer.
     */
    public void start() {
        InstallReferrerClient client = mReferrerClient;
        client.startConnection(new InstallReferrerStateListener() {
            @Override
            public void onInstallReferrerSetupFinished(int responseCode) {
                if (responseCode == InstallReferrerClient.InstallReferrerResponse.OK) {
                    try {
                        ReferrerDetails details = client.getInstallReferrer();
                        mCachedInfo = new RefererDetailsInfo(details.getInstallReferrer());
                        if (mRefererListener != null) mRefererListener.onResponseOK(mCachedInfo);
                    } catch (RemoteException e) {
                        DebugLog.e(TAG, "Referrer read failed: " + e.getMessage());
                        if (mRefererListener != null) {
                            mRefererListener.onResponseError(InstallReferrerClient.InstallReferrerResponse.SERVICE_DISCONNECTED);
                        }
                    }
                    client.endConnection();
                } else {
                    DebugLog.e(TAG, "Referrer unavailable, code " + responseCode);
                    if (mRefererListener != null) mRefererListener.onResponseError(responseCode);
                }
            }

            @Override
            public void onInstallReferrerServiceDisconnected() {
            }
        });
    }

    /** The last referrer read, or null before one arrived. */
    public RefererDetailsInfo getCachedInfo() {
        return mCachedInfo;
    }
}
