package com.lanvalix.common.date;

import java.util.Calendar;

/**
 * The calendar fields of a moment, in the calendar's time zone.
 */
public class TimeInfo {

    private final int hourOfDay;

    public TimeInfo(Calendar calendar) {
        this.hourOfDay = calendar.get(Calendar.HOUR_OF_DAY);
    }

    /**
     * 0 to 23.
     */
    public int getHourOfDay() {
        return hourOfDay;
    }
}
