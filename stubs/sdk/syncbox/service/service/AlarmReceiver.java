package syncbox.service.service;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;

/**
 * Stand-in for the syncbox SDK's alarm (outside code): every half hour it broadcasts
 * "register.alarm.action" to this app, where the register reminders listen.
 */
public class AlarmReceiver {

    public static final String REGISTER_ALARM_ACTION = "register.alarm.action";

    /**
     * Setting it again replaces the alarm set before.
     */
    public static void scheduleAlarm(Context context) {
        Intent intent = new Intent(REGISTER_ALARM_ACTION).setPackage(context.getPackageName());
        PendingIntent operation = PendingIntent.getBroadcast(context, 0, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        alarmManager.setInexactRepeating(AlarmManager.ELAPSED_REALTIME,
                SystemClock.elapsedRealtime() + AlarmManager.INTERVAL_HALF_HOUR,
                AlarmManager.INTERVAL_HALF_HOUR, operation);
    }
}
