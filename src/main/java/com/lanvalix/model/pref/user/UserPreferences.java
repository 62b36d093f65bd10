/*
 * Wraps one private SharedPreferences file with typed getters and setters, each save applying a
 * one-key edit. The *UserKey variants build the key from the uid, a dash and the name, using the
 * uid that UserPref keeps in this same file under a plain key. Per-user values therefore stay
 * after logout and come back when that user logs in again.
 */
package com.lanvalix.model.pref.user;

import android.content.Context;
import android.content.SharedPreferences;

import com.lanvalix.MimiApplication;
import com.lanvalix.model.pref.data.UserPref;

/**
 * Base of the typed preference classes. The plain methods keep one value for the device; the
 * *UserKey methods keep one value per logged-in user (the key is prefixed with the uid).
 */
public class UserPreferences {

    private static final String PREF_NAME = "UserPreferences";

    /**
     * Looked up from MimiApplication's app context on each call; Android caches the instance per
     * file name.
     */
    private static SharedPreferences getPreferences() {
        return MimiApplication.getAppContext().getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    private static String userKey(String key) {
        // For uid 42 and key "INVISIBLE_ACTIVE" this gives "42-INVISIBLE_ACTIVE". With nobody
        // logged in getUID returns 0, so values land under "0-..." and are shared by every
        // logged-out state.
        return UserPref.getUID() + "-" + key;
    }

    public static void saveBoolean(String key, boolean value) {
        // apply() updates memory at once and writes the file in the background, so a read right
        // after sees the new value.
        getPreferences().edit().putBoolean(key, value).apply();
    }

    public static boolean getBoolean(String key, boolean defValue) {
        // defValue is returned only when the key is absent; reading a key saved with another type
        // throws ClassCastException.
        return getPreferences().getBoolean(key, defValue);
    }

    public static void saveInt(String key, int value) {
        getPreferences().edit().putInt(key, value).apply();
    }

    public static int getInt(String key, int defValue) {
        return getPreferences().getInt(key, defValue);
    }

    public static void saveLong(String key, long value) {
        getPreferences().edit().putLong(key, value).apply();
    }

    public static long getLong(String key, long defValue) {
        return getPreferences().getLong(key, defValue);
    }

    public static void saveFloat(String key, float value) {
        getPreferences().edit().putFloat(key, value).apply();
    }

    public static float getFloat(String key, float defValue) {
        return getPreferences().getFloat(key, defValue);
    }

    public static void saveString(String key, String value) {
        getPreferences().edit().putString(key, value).apply();
    }

    public static String getString(String key, String defValue) {
        return getPreferences().getString(key, defValue);
    }

    public static void saveBooleanUserKey(String key, boolean value) {
        // The uid is read at call time, so a value saved before a user switch is not seen by the
        // next user.
        saveBoolean(userKey(key), value);
    }

    public static boolean getBooleanUserKey(String key, boolean defValue) {
        return getBoolean(userKey(key), defValue);
    }

    public static void saveIntUserKey(String key, int value) {
        saveInt(userKey(key), value);
    }

    public static int getIntUserKey(String key, int defValue) {
        return getInt(userKey(key), defValue);
    }

    public static void saveLongUserKey(String key, long value) {
        saveLong(userKey(key), value);
    }

    public static long getLongUserKey(String key, long defValue) {
        return getLong(userKey(key), defValue);
    }

    public static void saveStringUserKey(String key, String value) {
        saveString(userKey(key), value);
    }

    public static String getStringUserKey(String key, String defValue) {
        return getString(userKey(key), defValue);
    }
}
