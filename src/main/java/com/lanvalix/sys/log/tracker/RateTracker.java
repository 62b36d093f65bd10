/*
 * Sends ON_RATE_BEGIN with the shared basic info plus the rating outcome under the key result.
 */
package com.lanvalix.sys.log.tracker;

import com.lanvalix.tools.AnalyticsBase;

import java.util.HashMap;

public class RateTracker extends AnalyticsBase {

    public static void reportRateResult(String result) {
        HashMap<String, String> params = getBasicInfo();
        params.put("result", result);
        reportEvent("ON_RATE_BEGIN", params, 1);
    }
}
