/*
 * Writes debug lines to the logger under the tag MillionLog.
 */
package com.live.million.utils;

import com.lanvalix.common.logger.Ln;

/**
 * The million quiz's log.
 */
public class MillionLog {

    public static void log(String message) {
        Ln.d("MillionLog", message);
    }
}
