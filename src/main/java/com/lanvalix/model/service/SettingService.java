package com.lanvalix.model.service;

import com.lanvalix.model.pref.basic.BasicPref;

/**
 * The app's settings as text values by key, kept on the device; an unset key reads as "".
 */
public class SettingService {

    private static final String SETTING_FILE = "SETTING_SERVICE";

    public static String getSetting(String key) {
        return BasicPref.getString(SETTING_FILE, key, "");
    }

    public static void setSetting(String key, String value) {
        BasicPref.saveString(SETTING_FILE, key, value);
    }
}
