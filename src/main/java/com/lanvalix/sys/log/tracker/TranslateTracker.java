/*
 * Reports translation events, each on top of the shared basic info. reportVipLimit and
 * reportLocaleTrans add the caller's FROM_TAG. reportTransFlag sends under an event name the
 * caller chooses, with flag set to "true" or "false".
 */
package com.lanvalix.sys.log.tracker;

import com.lanvalix.common.util.Utils;
import com.lanvalix.tools.AnalyticsBase;

import java.util.HashMap;

public class TranslateTracker extends AnalyticsBase {

    public static void reportVipLimit(String fromTag) {
        HashMap<String, String> params = getBasicInfo();
        params.put("FROM_TAG", fromTag);
        reportEvent("TRANS_VIP_LIMIT", params, 1);
    }

    public static void reportTransFlag(String name, boolean open) {
        HashMap<String, String> params = getBasicInfo();
        params.put("flag", String.valueOf(open));
        reportEvent(name, params, 1);
    }

    public static void reportLocaleTrans(String locale, String fromTag) {
        // An empty locale sends nothing.
        if (Utils.isEmptyString(locale)) {
            return;
        }

        HashMap<String, String> params = getBasicInfo();
        params.put("locale", locale);
        params.put("FROM_TAG", fromTag);
        reportEvent("TRANS_LOCAL", params, 1);
    }

}
