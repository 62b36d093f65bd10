/*
 * Sends one LIVE_SHARE_RESULT analytics event per share outcome, adding the platform's enum name
 * and "success" or "fail" to the base info from AnalyticsBase.
 */
package com.lanvalix.live.utils;

import com.lanvalix.model.vo.live.ShareOption;
import com.lanvalix.tools.AnalyticsBase;

import java.util.HashMap;

/**
 * Reports how the shares to the outside apps ended.
 */
public class ShareStatistics extends AnalyticsBase {

    public static void onShareResult(ShareOption.Platform platform, boolean success) {
        HashMap<String, String> params = getBasicInfo();
        params.put("platform", platform.name());
        params.put("result", success ? "success" : "fail");
        onEventWithInfo("LIVE_SHARE_RESULT", params);
    }
}
