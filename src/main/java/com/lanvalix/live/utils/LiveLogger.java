/*
 * Sends live-module debug text to Ln.d under the fixed tag LiveLog.
 */
package com.lanvalix.live.utils;

import com.lanvalix.common.logger.BasicLog;
import com.lanvalix.common.logger.Ln;

public class LiveLogger extends BasicLog{
    public static void logDebug(String content){
        Ln.d("LiveLog", content);
    }
}
