/*
 * Decides how an incoming push notification is shown, using sound, vibration, login and message
 * settings read from one preferences file. For logged-in users with message notifications enabled,
 * it builds a local notification: a call-style one for the video and voice call types, and a plain
 * title-and-body one otherwise.
 */
package nortaren.com.service.external.onesignal;

import android.content.Context;
import android.content.SharedPreferences;

import com.onesignal.OSNotificationReceivedEvent;
import com.onesignal.OneSignal;

import org.json.JSONException;

import nortaren.com.data.DataManager;
import nortaren.com.service.external.onesignal.notificationBuilder.LocalNotificationBuilder;
import nortaren.com.service.external.onesignal.notificationBuilder.LocalNotificationForCallBuilder;

public class NotificationReceivedHandler implements OneSignal.OSRemoteNotificationReceivedHandler {

    private static final String TAG = "NotificationReceived";
    /**
     * Reassigned by every settings getter; it only keeps the last opened preferences and carries
     * no state between calls.
     */
    private SharedPreferences mPrefs;

    @Override
    public void remoteNotificationReceived(Context context, OSNotificationReceivedEvent notificationReceivedEvent) {

        String title = notificationReceivedEvent.getNotification().getTitle();
        String body = notificationReceivedEvent.getNotification().getBody();

        // A stored 1, which is also the default when nothing is stored, turns sound on; any other
        // value turns it off.
        boolean isSoundNotificationOn;
        if (getCurrentNotificationSettingsSound(context) == 1) {
            isSoundNotificationOn = true;
        } else {
            isSoundNotificationOn = false;
        }

        boolean isVibrationNotificationOn;
        // Same rule as sound: 1 or no stored value means vibration on.
        if (getCurrentNotificationSettingsVibration(context) == 1) {
            isVibrationNotificationOn = true;
        } else {
            isVibrationNotificationOn = false;
        }

        // Any stored mode other than 0 counts as logged in; when no mode is stored, the getter
        // returns the logged-out mode's type value from DataManager.
        if (getCurrentUserLoggedInMode(context) != 0) {
            if (getCurrentNotificationSettingsMessages(context) == 1) {
                String type = null;
                String username = null;
                String userProfilePhoto = null;
                String channelId = null;
                String callToken = null;
                // Keys are read in order, and getString throws on the first missing one, which
                // leaves it and the later fields null; the finally block still builds a
                // notification from whatever was read.
                try {
                    type = notificationReceivedEvent.getNotification().getAdditionalData().getString("type");
                    username = notificationReceivedEvent.getNotification().getAdditionalData().getString("username");
                    userProfilePhoto = notificationReceivedEvent.getNotification().getAdditionalData().getString("user-profile-photo");
                    channelId = notificationReceivedEvent.getNotification().getAdditionalData().getString("channel-id");
                    callToken = notificationReceivedEvent.getNotification().getAdditionalData().getString("call-token");
                } catch (JSONException e) {
                    e.printStackTrace();
                } finally {
                    // Only the exact strings call-video and call-voice pick the call builder, each
                    // with its own fixed title; a null or any other type falls back to the
                    // notification's own title and body.
                    if (type != null && type.equals("call-video")) {
                        LocalNotificationForCallBuilder localNotificationForCallBuilder = new LocalNotificationForCallBuilder(context);
                        localNotificationForCallBuilder.createNotification("Gelen Görüntülü Arama", username, userProfilePhoto, type, channelId, callToken, isSoundNotificationOn, isVibrationNotificationOn);
                    } else if (type != null && type.equals("call-voice")) {
                        LocalNotificationForCallBuilder localNotificationForCallBuilder = new LocalNotificationForCallBuilder(context);
                        localNotificationForCallBuilder.createNotification("Gelen Sesli Arama", username, userProfilePhoto, type, channelId, callToken, isSoundNotificationOn, isVibrationNotificationOn);
                    } else {
                        LocalNotificationBuilder localNotificationBuilder = new LocalNotificationBuilder(context);
                        localNotificationBuilder.createNotification(title, body, isSoundNotificationOn, isVibrationNotificationOn);
                    }
                    // Completing with null hands no notification back to the SDK, so only the
                    // locally built one is shown.
                    notificationReceivedEvent.complete(null);
                }
            } else {
                // Message notifications are turned off, so the event is completed with nothing
                // displayed.
                notificationReceivedEvent.complete(null);
            }
        } else {
            // Logged out: the event is completed with nothing displayed.
            notificationReceivedEvent.complete(null);
        }
    }

    /**
     * Each getter reopens the same private preferences file; the three notification settings
     * default to 1 when their key is missing.
     */
    public int getCurrentNotificationSettingsSound(Context context) {
        mPrefs = context.getSharedPreferences("civarda_pref_1", Context.MODE_PRIVATE);
        return mPrefs.getInt("PREF_KEY_NOTIFICATION_SETTINGS_SOUND", 1);
    }

    public int getCurrentNotificationSettingsVibration(Context context) {
        mPrefs = context.getSharedPreferences("civarda_pref_1", Context.MODE_PRIVATE);
        return mPrefs.getInt("PREF_KEY_NOTIFICATION_SETTINGS_VIBRATION", 1);
    }

    public int getCurrentNotificationSettingsMessages(Context context) {
        mPrefs = context.getSharedPreferences("civarda_pref_1", Context.MODE_PRIVATE);
        return mPrefs.getInt("PREF_KEY_NOTIFICATION_SETTINGS_MESSAGES", 1);
    }

    public int getCurrentUserLoggedInMode(Context context) {
        mPrefs = context.getSharedPreferences("civarda_pref_1", Context.MODE_PRIVATE);
        return mPrefs.getInt("PREF_KEY_LOGGED_IN_MODE", DataManager.LoggedInMode.LOGGED_IN_MODE_LOGGED_OUT.getType());
    }
}
