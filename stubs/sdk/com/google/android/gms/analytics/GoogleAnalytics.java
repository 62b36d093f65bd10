package com.google.android.gms.analytics;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for Google Analytics' GoogleAnalytics (play-services-analytics lives in Google's own
 * repository, not in Maven Central). One instance per process; it hands out trackers for a config
 * resource and keeps the activity starts and stops it is told about, so that a test can read them.
 */
public class GoogleAnalytics {

    private static GoogleAnalytics instance;

    private final List<String> activityReports = new ArrayList<>();

    public static synchronized GoogleAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new GoogleAnalytics();
        }
        return instance;
    }

    public Tracker newTracker(int configResId) {
        return new Tracker(configResId);
    }

    public synchronized void reportActivityStart(Activity activity) {
        activityReports.add("start:" + activity.getClass().getSimpleName());
    }

    public synchronized void reportActivityStop(Activity activity) {
        activityReports.add("stop:" + activity.getClass().getSimpleName());
    }

    /** "start:<activity>" and "stop:<activity>", in order. */
    public synchronized List<String> getActivityReports() {
        return new ArrayList<>(activityReports);
    }
}
