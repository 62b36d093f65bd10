/*
 * Gives the local midnight of today, tomorrow and the day after, in epoch milliseconds, from one
 * helper that clears the time of day and then adds days.
 */
package com.live.million.utils;

import java.util.Calendar;

/**
 * Day boundaries in the device's time zone, for telling when the next quiz starts.
 */
public class MillionaireTimeUtils {

    public static long getTodayStartTime() {
        return dayStart(0);
    }

    public static long getTomorrowStartTime() {
        return dayStart(1);
    }

    public static long getDayAfterTomorrowStartTime() {
        return dayStart(2);
    }

    private static long dayStart(int daysFromToday) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        // Adding after clearing lets Calendar roll over month and year ends.
        calendar.add(Calendar.DAY_OF_MONTH, daysFromToday);
        return calendar.getTimeInMillis();
    }
}
