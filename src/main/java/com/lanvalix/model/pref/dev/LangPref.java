package com.lanvalix.model.pref.dev;

import com.lanvalix.model.pref.user.UserPreferences;

import java.util.Locale;

/**
 * The language the app shows and sends to the servers.
 */
public class LangPref extends UserPreferences {

    private static final String CURRENT_LANGUAGE = "CURRENT_LANGUAGE";

    /**
     * The chosen language, else the device's ("en", "zh_TW" ...). Never null.
     */
    public static String getCurrentLanguage() {
        return getString(CURRENT_LANGUAGE, Locale.getDefault().getLanguage());
    }

    public static void setCurrentLanguage(String language) {
        saveString(CURRENT_LANGUAGE, language);
    }
}
