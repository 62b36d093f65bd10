package com.lanvalix.common.logger;

/**
 * Log of the HTTP requests and their answers.
 */
public class HttpLog {

    private static final String TAG = "Http";

    public static void httpD(String message) {
        Ln.d(TAG, message);
    }
}
