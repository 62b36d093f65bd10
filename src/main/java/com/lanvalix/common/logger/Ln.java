/*
 * Thin layer over android.util.Log. Each level writes under the fixed tag "Lanvalix" or under the
 * caller's tag, and String.valueOf turns a null message into the text "null", so Log never
 * receives null text.
 */
package com.lanvalix.common.logger;

import android.util.Log;

/**
 * The app's log: one tag, or the caller's.
 */
public class Ln {

    private static final String TAG = "Lanvalix";

    public static void d(String message) {
        Log.d(TAG, String.valueOf(message));
    }

    public static void d(String tag, String message) {
        Log.d(tag, String.valueOf(message));
    }

    public static void i(String message) {
        Log.i(TAG, String.valueOf(message));
    }

    public static void i(String tag, String message) {
        Log.i(tag, String.valueOf(message));
    }

    public static void e(String message) {
        Log.e(TAG, String.valueOf(message));
    }

    public static void e(Throwable throwable) {
        // The throwable's stack trace is logged with an empty message.
        Log.e(TAG, "", throwable);
    }

    public static void e(String message, Throwable throwable) {
        Log.e(TAG, String.valueOf(message), throwable);
    }
}
