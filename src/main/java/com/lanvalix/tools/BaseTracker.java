package com.lanvalix.tools;

import com.lanvalix.R;
import com.lanvalix.common.logger.Ln;
import com.lanvalix.common.util.AppInfoUtils;
import com.lanvalix.common.util.Utils;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;

import java.util.HashMap;

/**
 * The second analytics sink beside AnalyticsBase: events go to Google Analytics as event hits
 * (category "app", the event name as action, an optional label). A failing report is logged.
 */
public class BaseTracker {

    private static Tracker tracker;

    public static void onEvent(String eventName) {
        track(eventName, null);
    }

    public static void track(String eventName, String label) {
        try {
            HashMap<String, String> hit = new HashMap<String, String>();
            hit.put("&t", "event");
            hit.put("&ec", "app");
            hit.put("&ea", eventName);
            if (Utils.isNotNull(label)) {
                hit.put("&el", label);
            }
            getTracker().send(hit);
        } catch (Throwable e) {
            Ln.e(e);
        }
    }

    private static synchronized Tracker getTracker() {
        if (Utils.isNull(tracker)) {
            tracker = GoogleAnalytics.getInstance(AppInfoUtils.INSTANCE.getContext()).newTracker(R.xml.global_tracker);
        }
        return tracker;
    }
}
