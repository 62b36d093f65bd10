package com.umeng.analytics;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for Umeng analytics' MobclickAgent (the SDK is not served by a public registry). It keeps,
 * in memory, the events, pages and sessions the app reports, in the order they came, so that a test
 * can read them; nothing is sent anywhere.
 */
public class MobclickAgent {

    /** One reported event: its id, its attributes (label under "label") and its value. */
    public static final class Event {
        public final String id;
        public final Map<String, String> attributes;
        public final int value;

        Event(String id, Map<String, String> attributes, int value) {
            this.id = id;
            this.attributes = attributes;
            this.value = value;
        }
    }

    private static final List<Event> events = new ArrayList<>();
    // "start:<page>", "end:<page>", "resume:<activity>", "pause:<activity>"
    private static final List<String> pages = new ArrayList<>();
    private static boolean activityDurationTrack = true;

    public static void openActivityDurationTrack(boolean open) {
        activityDurationTrack = open;
    }

    public static synchronized void onResume(Context context) {
        pages.add("resume:" + context.getClass().getSimpleName());
    }

    public static synchronized void onPause(Context context) {
        pages.add("pause:" + context.getClass().getSimpleName());
    }

    public static synchronized void onPageStart(String page) {
        pages.add("start:" + page);
    }

    public static synchronized void onPageEnd(String page) {
        pages.add("end:" + page);
    }

    public static void onEvent(Context context, String eventId) {
        record(eventId, new HashMap<String, String>(), 0);
    }

    public static void onEvent(Context context, String eventId, String label) {
        Map<String, String> attributes = new HashMap<>();
        attributes.put("label", label);
        record(eventId, attributes, 0);
    }

    public static void onEvent(Context context, String eventId, Map<String, String> attributes) {
        record(eventId, new HashMap<>(attributes), 0);
    }

    public static void onEventValue(Context context, String eventId, Map<String, String> attributes, int value) {
        record(eventId, new HashMap<>(attributes), value);
    }

    private static synchronized void record(String eventId, Map<String, String> attributes, int value) {
        events.add(new Event(eventId, Collections.unmodifiableMap(attributes), value));
    }

    public static synchronized List<Event> getRecordedEvents() {
        return new ArrayList<>(events);
    }

    public static synchronized List<String> getRecordedPages() {
        return new ArrayList<>(pages);
    }

    public static boolean isActivityDurationTrack() {
        return activityDurationTrack;
    }

    public static synchronized void clearRecords() {
        events.clear();
        pages.clear();
    }
}
