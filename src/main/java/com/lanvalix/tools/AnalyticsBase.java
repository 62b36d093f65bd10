package com.lanvalix.tools;

import com.lanvalix.analytics.AnalyticsUtils;
import com.lanvalix.common.logger.Ln;
import com.lanvalix.common.util.AppInfoUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

/**
 * The app's event reports to Umeng analytics. Reporters and trackers extend it and call these
 * statics; a failing report is logged and never breaks the caller.
 */
public class AnalyticsBase extends AnalyticsUtils {

    public static void onEvent(String eventName) {
        try {
            MobclickAgent.onEvent(AppInfoUtils.INSTANCE.getContext(), eventName);
        } catch (Throwable e) {
            Ln.e(e);
        }
    }

    public static void onEventWithLabel(String eventName, String label) {
        try {
            MobclickAgent.onEvent(AppInfoUtils.INSTANCE.getContext(), eventName, label);
        } catch (Throwable e) {
            Ln.e(e);
        }
    }

    public static void onEventWithInfo(String eventName, HashMap<String, String> info) {
        try {
            MobclickAgent.onEvent(AppInfoUtils.INSTANCE.getContext(), eventName, info);
        } catch (Throwable e) {
            Ln.e(e);
        }
    }

    /**
     * The flag goes out as the event's value.
     */
    public static void reportEvent(String eventName, HashMap<String, String> info, int flag) {
        try {
            MobclickAgent.onEventValue(AppInfoUtils.INSTANCE.getContext(), eventName, info, flag);
        } catch (Throwable e) {
            Ln.e(e);
        }
    }
}
