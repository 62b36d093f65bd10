/*
 * Reports REG_TIPS and REG_TIPS_SHOW, each with the shared basic info plus a result entry. Both
 * methods catch and only log every Throwable raised while building or sending the event, so
 * tracking cannot throw into the caller.
 */
package com.lanvalix.sys.log.tracker;

import com.lanvalix.common.logger.Ln;
import com.lanvalix.tools.AnalyticsBase;

import java.util.HashMap;

public class RegTipsTracker extends AnalyticsBase {

    public static void reportRegTips(String result) {
        try {
            HashMap<String, String> params = getBasicInfo();
            params.put("result", result);
            onEventWithInfo("REG_TIPS", params);
        } catch (Throwable e) {
            Ln.e(e);
        }
    }

    public static void reportRegTipsShown(String result) {
        try {
            HashMap<String, String> params = getBasicInfo();
            params.put("result", result);
            onEventWithInfo("REG_TIPS_SHOW", params);
        } catch (Throwable e) {
            Ln.e(e);
        }
    }
}
