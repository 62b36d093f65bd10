package com.lanvalix.model.pref.user;

/**
 * One-time tips and guides, per user: a tip is "first" until it is saved as shown.
 */
public class TipPointPref extends UserPreferences {

    public static boolean isTipsFirst(String tag) {
        return getBooleanUserKey(tag, true);
    }

    public static void saveTipsFirst(String tag) {
        saveBooleanUserKey(tag, false);
    }

    /**
     * Whether the tip is first, marking it shown in the same call.
     */
    public static boolean isTipsFirstAndSet(String tag) {
        boolean first = isTipsFirst(tag);
        if (first) {
            saveTipsFirst(tag);
        }
        return first;
    }
}
