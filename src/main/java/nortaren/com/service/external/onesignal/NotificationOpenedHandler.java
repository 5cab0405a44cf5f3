/*
 * Handles a tap on a push notification. It reads a call type, a channel id and a call token from
 * the notification's extra data. It then opens the splash screen when no type was found, or
 * broadcasts the three values to NotificationReceiverAccept.
 */
package nortaren.com.service.external.onesignal;

import android.content.Context;
import android.content.Intent;

import com.onesignal.OSNotificationOpenedResult;
import com.onesignal.OneSignal;

import org.json.JSONException;

import nortaren.com.service.external.onesignal.notificationBuilder.NotificationReceiverAccept;
import nortaren.com.ui.activity.splash.SplashActivity;

public class NotificationOpenedHandler implements OneSignal.OSNotificationOpenedHandler {

    private Context context;

    public NotificationOpenedHandler(Context context) {
        this.context = context;

    }

    // This fires when a notification is opened by tapping on it.
    @Override
    public void notificationOpened(OSNotificationOpenedResult result) {

        String type = null;
        String channelId = null;
        String callToken = null;

        // getString throws when a key is absent, so reading stops at the first missing key. A
        // present type with a missing channel-id still takes the broadcast path, with null
        // channelId and callToken.
        try {
            if (result.getNotification().getAdditionalData() != null) {
                type = result.getNotification().getAdditionalData().getString("type");
                channelId = result.getNotification().getAdditionalData().getString("channel-id");
                callToken = result.getNotification().getAdditionalData().getString("call-token");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        } finally {
            if (type == null) {
                try {
                    Intent intent = new Intent(context, SplashActivity.class);
                    // NEW_TASK lets the activity start from a context that is not an Activity;
                    // REORDER_TO_FRONT brings a running instance forward instead of creating
                    // another.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                    context.startActivity(intent);
                } catch (RuntimeException e) {
                    e.printStackTrace();
                }
            } else {
                try {
                    Intent intent = new Intent(context, NotificationReceiverAccept.class);
                    intent.putExtra("type", type);
                    intent.putExtra("channelId", channelId);
                    intent.putExtra("callToken", callToken);

                    context.sendBroadcast(intent);
                } catch (RuntimeException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
