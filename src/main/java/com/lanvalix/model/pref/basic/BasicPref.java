/*
 * Static helpers that read and write single typed values in a private SharedPreferences file
 * chosen by name on each call. Each save opens an editor, sets one key and applies it.
 */
package com.lanvalix.model.pref.basic;

import android.content.Context;
import android.content.SharedPreferences;

import com.lanvalix.common.util.AppInfoUtils;

/**
 * Values kept in a named preference file on the device.
 */
public class BasicPref {

    protected static SharedPreferences getPreferences(String fileName) {
        // Resolves the file from AppInfoUtils' current context on each call, so callers pass only
        // a file name.
        return AppInfoUtils.INSTANCE.getContext().getSharedPreferences(fileName, Context.MODE_PRIVATE);
    }

    public static void saveString(String fileName, String key, String value) {
        // apply() updates memory at once and writes to disk in the background, so a following get
        // on the same file already sees the value.
        getPreferences(fileName).edit().putString(key, value).apply();
    }

    public static String getString(String fileName, String key, String defaultValue) {
        return getPreferences(fileName).getString(key, defaultValue);
    }

    public static void saveLong(String fileName, String key, long value) {
        getPreferences(fileName).edit().putLong(key, value).apply();
    }

    public static long getLong(String fileName, String key, long defaultValue) {
        // defaultValue comes back only when the key is absent; a key stored with another type
        // makes the typed getter throw ClassCastException.
        return getPreferences(fileName).getLong(key, defaultValue);
    }

    public static void saveInt(String fileName, String key, int value) {
        getPreferences(fileName).edit().putInt(key, value).apply();
    }

    public static int getInt(String fileName, String key, int defaultValue) {
        return getPreferences(fileName).getInt(key, defaultValue);
    }

    public static void saveBoolean(String fileName, String key, boolean value) {
        getPreferences(fileName).edit().putBoolean(key, value).apply();
    }

    public static boolean getBoolean(String fileName, String key, boolean defaultValue) {
        return getPreferences(fileName).getBoolean(key, defaultValue);
    }
}
