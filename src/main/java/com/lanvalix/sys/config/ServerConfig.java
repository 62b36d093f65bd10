package com.lanvalix.sys.config;

import android.content.Context;

import com.lanvalix.MimiApplication;

/**
 * Switches and numbers the server sends to the app, kept on the device by key (0 when the server
 * sent none).
 */
public class ServerConfig {

    private static final String PREF_NAME = "ServerConfig";

    public static long getLong(String key) {
        return MimiApplication.getAppContext().getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE).getLong(key, 0L);
    }
}
