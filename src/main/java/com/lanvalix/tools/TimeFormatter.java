package com.lanvalix.tools;

import android.text.format.DateUtils;

/**
 * Times as the profile shows them.
 */
public class TimeFormatter {

    /**
     * How long ago, as "5 minutes ago"; empty when the time is unknown.
     */
    public static String formatTime(long time) {
        if (time <= 0) {
            return "";
        }
        return DateUtils.getRelativeTimeSpanString(time, System.currentTimeMillis(),
                DateUtils.MINUTE_IN_MILLIS).toString();
    }
}
