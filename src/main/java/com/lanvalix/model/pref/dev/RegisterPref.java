package com.lanvalix.model.pref.dev;

import com.lanvalix.model.pref.user.UserPreferences;

/**
 * The register reminders' state: when the clock of the next reminder started (the time tag) and
 * which reminders were shown.
 */
public class RegisterPref extends UserPreferences {

    private static final String REG_TIME_TAG = "REG_TIME_TAG";
    private static final String REG_FIRST_TAG = "REG_FIRST_TAG";
    private static final String REG_ONE_HOUR_TAG = "REG_ONE_HOUR_TAG";

    private static final long HALF_HOUR = 30 * 60 * 1000L;
    private static final long ONE_HOUR = 2 * HALF_HOUR;
    private static final long ONE_DAY = 24 * ONE_HOUR;

    public static void saveRegisterTimeTag() {
        saveLong(REG_TIME_TAG, System.currentTimeMillis());
    }

    private static boolean isRegTimeOver(long millis) {
        long timeTag = getLong(REG_TIME_TAG, 0);
        return timeTag != 0 && System.currentTimeMillis() - timeTag > millis;
    }

    public static boolean isRegTimeOverHalfHour() {
        return isRegTimeOver(HALF_HOUR);
    }

    public static boolean isRegTimeOverOneHour() {
        return isRegTimeOver(ONE_HOUR);
    }

    public static boolean isRegTipOver24Hour() {
        return isRegTimeOver(ONE_DAY);
    }

    /**
     * True once the first (half-hour) reminder was shown.
     */
    public static boolean getRegFirstTag() {
        return getBoolean(REG_FIRST_TAG, false);
    }

    public static void saveRegFirstTag() {
        saveBoolean(REG_FIRST_TAG, true);
    }

    /**
     * True once the one-hour reminder was shown.
     */
    public static boolean getRegOneHourTag() {
        return getBoolean(REG_ONE_HOUR_TAG, false);
    }

    public static void saveRegOneHourTag() {
        saveBoolean(REG_ONE_HOUR_TAG, true);
    }
}
