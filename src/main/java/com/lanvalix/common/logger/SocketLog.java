/*
 * Socket logging: debug lines go under the tag "Socket", while errors go under Ln's own tag with
 * "Socket: " as a prefix.
 */
package com.lanvalix.common.logger;

/**
 * The socket requests' log.
 */
public class SocketLog {

    private static final String TAG = "Socket";

    public static void d(String message) {
        Ln.d(TAG, message);
    }

    public static void e(String message) {
        Ln.e(TAG + ": " + message);
    }
}
