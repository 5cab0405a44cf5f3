package nortaren.com.service.external.onesignal.notificationBuilder;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import androidx.core.app.NotificationManagerCompat;

import nortaren.com.ui.main.MainActivity;

/**
 * Takes an opened call push ("type", "channelId", "callToken") and opens the main screen with the
 * same extras; MainActivity routes them to the voice or video answer screen. The call
 * notification is removed.
 */
public class NotificationReceiverAccept extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        NotificationManagerCompat.from(context).cancel(LocalNotificationForCallBuilder.CALL_NOTIFICATION_ID);

        Intent mainIntent = MainActivity.getStartIntent(context);
        mainIntent.putExtra("type", intent.getStringExtra("type"));
        mainIntent.putExtra("channelId", intent.getStringExtra("channelId"));
        mainIntent.putExtra("callToken", intent.getStringExtra("callToken"));
        // A running MainActivity receives the extras in onNewIntent.
        mainIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivity(mainIntent);
    }
}
