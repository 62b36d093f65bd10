package com.lanvalix.model.pref.user;

/**
 * The user's notification switches, on unless turned off.
 */
public class SwitchPref extends UserPreferences {

    public static boolean getNotification(String tag) {
        return getBooleanUserKey(tag, true);
    }

    public static void saveNotification(String tag, boolean on) {
        saveBooleanUserKey(tag, on);
    }
}
