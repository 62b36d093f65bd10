/*
 * Forwards an ad event and its label to onEventWithLabel, which is inherited from AnalyticsBase.
 */
package com.lanvalix.md.ad.loader;

import com.lanvalix.tools.AnalyticsBase;

/**
 * 广告统计：展示、点击与加载失败
 */
public class AdStatUtils extends AnalyticsBase {

    public static void onEvent(String eventName, String label) {
        onEventWithLabel(eventName, label);
    }
}
