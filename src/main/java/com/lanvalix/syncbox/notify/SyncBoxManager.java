package com.lanvalix.syncbox.notify;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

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
}
