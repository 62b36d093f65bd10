/*
 * Robolectric tests of the reminder notifications shown to people who have not signed up. Each
 * test sets REG_TIME_TAG to a moment in the past. fireAlarm then schedules AlarmReceiver's alarm,
 * fires its pending intent and returns the notifications it showed; the REG_TIPS extra of the tap
 * intent tells which reminder it was. Whether a reminder shows depends on the time elapsed,
 * whether an activity is in the foreground, whether a user id was ever saved and, for the daily
 * reminder, the local hour.
 */
package com.lanvalix.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.lanvalix.login.ui.LoadActivity;
import com.lanvalix.model.pref.data.UserPref;
import com.lanvalix.model.pref.user.UserPreferences;
import com.lanvalix.md.login.ui.MDSignInActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager;

import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;

import syncbox.service.service.AlarmReceiver;

@RunWith(RobolectricTestRunner.class)
public class RegisterReminderTest {

    private static final long MINUTE = 60 * 1000L;
    /**
     * Kept so restoreTimeZone can undo atHour, which changes the JVM-wide default zone.
     */
    private final TimeZone timeZone = TimeZone.getDefault();

    @After
    public void restoreTimeZone() {
        TimeZone.setDefault(timeZone);
    }

    private Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** The time tag (the clock of the next reminder) started this long ago. */
    private void tagAgo(long millis) {
        UserPreferences.saveLong("REG_TIME_TAG", System.currentTimeMillis() - millis);
    }

    /** Fires the alarm AlarmReceiver set, as AlarmManager does; returns the reminders it showed. */
    private List<Notification> fireAlarm() throws Exception {
        ((NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE)).cancelAll();
        // Earlier notifications were just cancelled, so the list returned below holds only what
        // this fire showed.
        AlarmReceiver.scheduleAlarm(app());
        ShadowAlarmManager alarms = shadowOf((AlarmManager) app().getSystemService(Context.ALARM_SERVICE));
        alarms.getNextScheduledAlarm().operation.send();
        // Runs the work the receiver posted to the main looper before the notifications are read.
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf((NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
    }

    @Test
    public void reminderShownAtHalfHourInBackgroundOpensLoadScreen() throws Exception {
        tagAgo(31 * MINUTE);
        List<Notification> shown = fireAlarm();
        assertEquals("halfhour", tip(shown));
        Intent tap = shadowOf(shown.get(0).contentIntent).getSavedIntent();
        assertEquals(LoadActivity.class.getName(), tap.getComponent().getClassName());
    }

    @Test
    public void noReminderBeforeItsTimeInForegroundOrOnceLoggedIn() throws Exception {
        tagAgo(29 * MINUTE);
        assertTrue(fireAlarm().isEmpty());

        tagAgo(31 * MINUTE);
        // setup brings the sign-in screen to the foreground, which holds the reminder back.
        // Pausing and stopping it afterwards leaves the next silence down to the login alone.
        ActivityController<MDSignInActivity> foreground = Robolectric.buildActivity(MDSignInActivity.class).setup();
        assertTrue(fireAlarm().isEmpty());
        foreground.pause().stop();

        // A user id saved once keeps reminders off, even after the id is reset to 0.
        UserPref.saveUID(5);
        UserPref.saveUID(0);
        assertTrue(fireAlarm().isEmpty());
    }

    @Test
    public void oneHourThenDailyAtNine() throws Exception {
        tagAgo(31 * MINUTE);
        // The half-hour reminder is shown first, then the one-hour reminder at 61 minutes.
        fireAlarm();
        tagAgo(61 * MINUTE);
        assertEquals("1hours", tip(fireAlarm()));

        // after the one-hour reminder nothing more until a day has passed, and then only at 21h
        tagAgo(2 * 60 * MINUTE);
        assertTrue(fireAlarm().isEmpty());
        tagAgo(25 * 60 * MINUTE);
        atHour(20);
        assertTrue(fireAlarm().isEmpty());
        atHour(21);
        assertEquals("24hours", tip(fireAlarm()));
    }

    /** A default time zone in which it is now this hour. */
    private void atHour(int hour) {
        int utcHour = Calendar.getInstance(TimeZone.getTimeZone("UTC")).get(Calendar.HOUR_OF_DAY);
        // Takes the gap between the target hour and the UTC hour into the range -12 to +11. Java's
        // % can give a negative result, hence the +24 before the second %. For a 21:00 target at
        // 03:00 UTC: (18 + 36) % 24 - 12 = -6, which gives GMT-06:00.
        int offset = ((hour - utcHour) % 24 + 24 + 12) % 24 - 12;
        // %+03d writes the sign and two digits, as in GMT-06:00.
        TimeZone.setDefault(TimeZone.getTimeZone(String.format("GMT%+03d:00", offset)));
    }

    /**
     * Requires exactly one notification and returns the REG_TIPS extra of its tap intent.
     */
    private String tip(List<Notification> shown) {
        assertEquals(1, shown.size());
        return shadowOf(shown.get(0).contentIntent).getSavedIntent().getStringExtra("REG_TIPS");
    }
}
