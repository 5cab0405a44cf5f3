package nortaren.com.service.external.onesignal.notificationBuilder;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import nortaren.com.ui.activity.splash.SplashActivity;

/**
 * Shows a received push (message, like, visit, ...) as a local notification that opens the app.
 */
public class LocalNotificationBuilder {

    private static final String CHANNEL_ID = "general";
    private static final String CHANNEL_NAME = "Bildirimler";

    private final Context mContext;

    public LocalNotificationBuilder(Context context) {
        mContext = context;
    }

    /**
     * Sound and vibration follow the user's notification settings. From Android 8 they belong to
     * the channel, so each combination has a channel of its own.
     */
    public void createNotification(String title, String body, boolean sound, boolean vibration) {
        String channelId = CHANNEL_ID + (sound ? "_sound" : "") + (vibration ? "_vibration" : "");
        NotificationManager notificationManager = (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(channelId, CHANNEL_NAME, NotificationManager.IMPORTANCE_HIGH);
            if (!sound) channel.setSound(null, null);
            channel.enableVibration(vibration);
            notificationManager.createNotificationChannel(channel);
        }

        Intent intent = new Intent(mContext, SplashActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        PendingIntent pendingIntent = PendingIntent.getActivity(mContext, 0, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        NotificationCompat.Builder builder = new NotificationCompat.Builder(mContext, channelId)
                .setSmallIcon(android.R.drawable.stat_notify_chat)
                .setContentTitle(title)
                .setContentText(body)
                .setAutoCancel(true)
                .setContentIntent(pendingIntent)
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setDefaults((sound ? NotificationCompat.DEFAULT_SOUND : 0) | (vibration ? NotificationCompat.DEFAULT_VIBRATE : 0));

        // Each push gets its own id, so a new one does not replace the previous.
        notificationManager.notify((int) System.currentTimeMillis(), builder.build());
    }
}
