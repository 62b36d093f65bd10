package com.lanvalix.model.pref.user;

/**
 * Tips shown a limited number of times, per user: how often each has been shown.
 */
public class TipCountRef extends UserPreferences {

    private static String key(String tag) {
        return "TIP_COUNT_" + tag;
    }

    public static boolean isShowTip(String tag, int limit) {
        return getIntUserKey(key(tag), 0) < limit;
    }

    public static void tipsCountAdd(String tag) {
        saveIntUserKey(key(tag), getIntUserKey(key(tag), 0) + 1);
    }
}
