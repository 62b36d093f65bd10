package com.lanvalix.common.date;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Day checks and time texts in the device's time zone.
 */
public class TimeUtils {

    /**
     * True when the given time is not on today's date (so 0, never, is a new day).
     */
    public static boolean isNewDay(long lastTime) {
        Calendar last = Calendar.getInstance();
        last.setTimeInMillis(lastTime);
        Calendar now = Calendar.getInstance();
        return last.get(Calendar.YEAR) != now.get(Calendar.YEAR)
                || last.get(Calendar.DAY_OF_YEAR) != now.get(Calendar.DAY_OF_YEAR);
    }

    /**
     * "HH:mm", e.g. "09:05".
     */
    public static String getHhMm(long time) {
        return format("HH:mm", time);
    }

    /**
     * "yyyy-MM-dd HH:mm", e.g. "2026-12-15 09:05".
     */
    public static String getYyyyMmDdHhMm(long time) {
        return format("yyyy-MM-dd HH:mm", time);
    }

    private static String format(String pattern, long time) {
        return new SimpleDateFormat(pattern, Locale.ENGLISH).format(new Date(time));
    }
}
