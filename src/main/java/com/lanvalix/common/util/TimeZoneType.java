package com.lanvalix.common.util;

import java.util.TimeZone;

/**
 * The device's time zone as the servers take it: the offset from UTC in whole hours, daylight
 * saving included.
 */
public class TimeZoneType {

    public static int getDeviceTimeZoneCode() {
        return TimeZone.getDefault().getOffset(System.currentTimeMillis()) / 3600000;
    }
}
