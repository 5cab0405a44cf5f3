package nortaren.com.service.external.onesignal;

import android.content.Context;

import com.onesignal.OSDeviceState;
import com.onesignal.OneSignal;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import nortaren.com.MainApplication;
import nortaren.com.data.DataManager;
import nortaren.com.utils.DebugLog;

/**
 * Keeps the server's push id of the logged-in user in step with OneSignal's.
 */
public class AppNotification {

    private static final String TAG = "AppNotification";

    private static AppNotification instance;

    private final DataManager mDataManager;

    private AppNotification(Context context) {
        mDataManager = ((MainApplication) context.getApplicationContext()).getApplicationComponent().getDataManager();
    }

    public static synchronized AppNotification getInstance(Context context) {
        if (instance == null) {
            instance = new AppNotification(context);
        }
        return instance;
    }

    /**
     * For a logged-in user whose OneSignal push id differs from the one stored, sends the new id
     * to the server and stores it once the server accepts it. Without a push id (OneSignal not
     * subscribed yet) nothing is sent.
     */
    public void checkTokenForExistingUser() {
        if (mDataManager.getCurrentUserLoggedInMode() == DataManager.LoggedInMode.LOGGED_IN_MODE_LOGGED_OUT.getType()) {
            return;
        }
        OSDeviceState deviceState = OneSignal.getDeviceState();
        String pushId = deviceState != null ? deviceState.getUserId() : null;
        if (pushId == null || pushId.isEmpty() || pushId.equals(mDataManager.getCurrentNotificationToken())) {
            return;
        }
        mDataManager.doSetUpdateNotificationApiCall(pushId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    if (response.getStatus().getIsSuccess()) {
                        mDataManager.updateNotificationToken(pushId);
                    } else {
                        DebugLog.e(TAG, "Push id not updated: " + response.getStatus().getError().getMessage());
                    }
                }, throwable -> DebugLog.e(TAG, "Push id not updated: " + throwable.getMessage()));
    }
}
