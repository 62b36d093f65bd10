/*
 * Reports roam clicks by roam type. reportRoam sends USER_ROAM and DEFINE_ROAM to their reporters
 * and ignores any other value, including null.
 */
package com.lanvalix.sys.log.tracker;

import com.lanvalix.md.roam.utils.RoamType;
import com.lanvalix.tools.AnalyticsBase;

import java.util.HashMap;

public class RoamTracker extends AnalyticsBase {

    private static void reportUserRoamClick(int clickIndex, int maxRoamCount) {
        HashMap<String, String> params = getBasicInfo();
        params.put("count", String.valueOf(clickIndex));
        reportEvent("ROAM_GO_CLICK", params, 1);
        // The same params, with the count, are sent again as ROAM_GO_MAX when the click reaches
        // the limit. For example, clickIndex 5 with maxRoamCount 5 sends both events, while
        // clickIndex 4 sends only ROAM_GO_CLICK.
        if (clickIndex == maxRoamCount) {
            reportEvent("ROAM_GO_MAX", params, 1);
        }
    }

    private static void reportDefineRoamClick(int clickIndex) {
        HashMap<String, String> params = getBasicInfo();
        params.put("count", String.valueOf(clickIndex));
        reportEvent("ROAM_DEFINE_CLICK", params, 1);
    }

    public static void reportRoam(RoamType roamType, int clickIndex, int maxRoamCount) {
        if (RoamType.USER_ROAM == roamType) {
            reportUserRoamClick(clickIndex, maxRoamCount);
        } else if (RoamType.DEFINE_ROAM == roamType) {
            reportDefineRoamClick(clickIndex);
        }
    }
}
