package com.lanvalix.common.logger;

/**
 * Log of the location requests.
 */
public class LocLog {

    private static final String TAG = "Locate";

    public static void d(String message) {
        Ln.d(TAG, message);
    }
}
