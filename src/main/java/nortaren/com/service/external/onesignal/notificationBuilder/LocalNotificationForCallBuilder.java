package nortaren.com.service.external.onesignal.notificationBuilder;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.bumptech.glide.Glide;

import nortaren.com.ui.main.MainActivity;
import nortaren.com.utils.DebugLog;

/**
 * Shows an incoming voice or video call push as a call notification with the caller's name and
 * photo. Tapping it, or its answer action, opens the main screen, which routes the call to its
 * answer screen and removes the notification.
 */
public class LocalNotificationForCallBuilder {

    private static final String TAG = "LocalCallNotification";
    /** The one id of the call notification; a newer call replaces it. */
    public static final int CALL_NOTIFICATION_ID = 1001;
    private static final String CHANNEL_ID = "call";
    private static final String CHANNEL_NAME = "Aramalar";

    private final Context mContext;

    public LocalNotificationForCallBuilder(Context context) {
        mContext = context;
    }

    /**
     * type is "call-voice" or "call-video"; channelId and callToken are the call's, passed on to
     * MainActivity. userProfilePhoto is the caller photo's URL; it is loaded on the
     * calling (background) thread, and the notification goes without it if it cannot be loaded.
     */
    public void createNotification(String title, String username, String userProfilePhoto, String type,
                                   String channelId, String callToken, boolean sound, boolean vibration) {
        String notificationChannelId = CHANNEL_ID + (sound ? "_sound" : "") + (vibration ? "_vibration" : "");
        NotificationManager notificationManager = (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(notificationChannelId, CHANNEL_NAME, NotificationManager.IMPORTANCE_HIGH);
            if (!sound) channel.setSound(null, null);
            channel.enableVibration(vibration);
            notificationManager.createNotificationChannel(channel);
        }

        // Android 12 lets no notification start an activity through a broadcast, so the main
        // screen is opened directly with the extras that NotificationReceiverAccept hands on.
        Intent intent = MainActivity.getStartIntent(mContext);
        intent.putExtra("type", type);
        intent.putExtra("channelId", channelId);
        intent.putExtra("callToken", callToken);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        PendingIntent acceptIntent = PendingIntent.getActivity(mContext, 0, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        NotificationCompat.Builder builder = new NotificationCompat.Builder(mContext, notificationChannelId)
                .setSmallIcon(android.R.drawable.sym_call_incoming)
                .setContentTitle(title)
                .setContentText(username)
                .setCategory(NotificationCompat.CATEGORY_CALL)
                .setPriority(NotificationCompat.PRIORITY_MAX)
                .setAutoCancel(true)
                .setContentIntent(acceptIntent)
                .addAction(android.R.drawable.sym_action_call, "Yanıtla", acceptIntent)
                .setDefaults((sound ? NotificationCompat.DEFAULT_SOUND : 0) | (vibration ? NotificationCompat.DEFAULT_VIBRATE : 0));

        try {
            Bitmap photo = Glide.with(mContext).asBitmap().load(userProfilePhoto).circleCrop().submit().get();
            builder.setLargeIcon(photo);
        } catch (Exception e) {
            DebugLog.e(TAG, "Caller photo not loaded: " + e.getMessage());
        }

        notificationManager.notify(CALL_NOTIFICATION_ID, builder.build());
    }
}
