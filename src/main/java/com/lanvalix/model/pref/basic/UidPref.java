package com.lanvalix.model.pref.basic;

import com.lanvalix.model.pref.data.UserPref;

/**
 * Values of the logged-in user, kept in a named preference file: each key is prefixed with the
 * user's uid, so every user on the device has their own values.
 */
public class UidPref extends BasicPref {

    private static String uidKey(String key) {
        return UserPref.getUID() + "-" + key;
    }

    public static void saveStringUid(String fileName, String key, String value) {
        saveString(fileName, uidKey(key), value);
    }

    public static String getStringUid(String fileName, String key, String defaultValue) {
        return getString(fileName, uidKey(key), defaultValue);
    }

    public static void saveLongUid(String fileName, String key, long value) {
        saveLong(fileName, uidKey(key), value);
    }

    public static long getLongUid(String fileName, String key, long defaultValue) {
        return getLong(fileName, uidKey(key), defaultValue);
    }

    public static void saveIntUid(String fileName, String key, int value) {
        saveInt(fileName, uidKey(key), value);
    }

    public static int getIntUid(String fileName, String key, int defaultValue) {
        return getInt(fileName, uidKey(key), defaultValue);
    }

    public static void saveBooleanUid(String fileName, String key, boolean value) {
        saveBoolean(fileName, uidKey(key), value);
    }

    public static boolean getBooleanUid(String fileName, String key, boolean defaultValue) {
        return getBoolean(fileName, uidKey(key), defaultValue);
    }
}
