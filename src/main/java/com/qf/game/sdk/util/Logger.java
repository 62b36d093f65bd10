/*
 * Writes SDK messages to Android's log under one tag, at info or error level, and drops all of
 * them while switched off.
 */
package com.qf.game.sdk.util;

import android.util.Log;

/**
 * The SDK's log, on by default and switched by QFGameSDK.showLog.
 */
public class Logger {

    private static final String TAG = "QFGameSDK";
    /**
     * Volatile, so a switch made on one thread is seen by logging on any other thread.
     */
    private static volatile boolean enabled = true;

    public static void setEnabled(boolean enabled) {
        Logger.enabled = enabled;
    }

    public static void info(String message) {
        if (enabled) {
            Log.i(TAG, String.valueOf(message));
        }
    }

    public static void error(String message) {
        if (enabled) {
            Log.e(TAG, String.valueOf(message));
        }
    }
}
