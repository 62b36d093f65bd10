package com.lanvalix.syncbox.notify;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

import com.lanvalix.MimiApplication;
import com.lanvalix.R;
import com.lanvalix.tools.ResourceUtils;

/**
 * The notifications of the message sync and the reminders. init runs at the app's start.
 */
public class SyncBoxManager {

    public static final String CHANNEL_ID = "syncbox";

    /**
     * Makes the channel the notifications are posted on (Android 8 and later need one).
     */
    public static void init() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager manager = (NotificationManager) MimiApplication.getAppContext()
                    .getSystemService(Context.NOTIFICATION_SERVICE);
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                    ResourceUtils.getString(R.string.app_name), NotificationManager.IMPORTANCE_DEFAULT));
        }
    }

    /**
     * Shows the notification (replacing the one of its type and tag); tapping it starts intent's
     * activity, removing it sends deleteIntent when there is one.
     */
    public static void showNotification(SyncBoxNotification notification, Bitmap largeIcon,
                                        PendingIntent deleteIntent, Intent intent) {
        init();
        Context context = MimiApplication.getAppContext();
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(R.drawable.ic_stat_notify)
                .setTicker(notification.ticker)
                .setContentTitle(notification.title)
                .setContentText(notification.content)
                .setLargeIcon(largeIcon)
                .setDeleteIntent(deleteIntent)
                .setAutoCancel(true)
                .setContentIntent(PendingIntent.getActivity(context, 31 * notification.type
                                + (notification.tag == null ? 0 : notification.tag.hashCode()), intent,
                        PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
        if (!notification.silent) {
            builder.setDefaults(NotificationCompat.DEFAULT_ALL);
        }
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        manager.notify(notification.tag, notification.type, builder.build());
    }

    /**
     * The entries of the type (under the tag) are seen: their notification goes.
     */
    public static void markRead(int type, String tag) {
        NotificationManager manager = (NotificationManager) MimiApplication.getAppContext()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        manager.cancel(tag, type);
    }

    public static void markRead(int type) {
        markRead(type, null);
    }
}
