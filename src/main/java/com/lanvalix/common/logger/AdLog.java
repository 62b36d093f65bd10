/*
 * Ad logging through Ln: debug lines go under the tag "AdLog", and errors go under Ln's own tag
 * with "AdLog" as the message.
 */
package com.lanvalix.common.logger;

/**
 * 广告日志
 */
public class AdLog {

    private static final String TAG = "AdLog";

    public static void d(String message) {
        Ln.d(TAG, message);
    }

    public static void e(Throwable throwable) {
        Ln.e(TAG, throwable);
    }
}
