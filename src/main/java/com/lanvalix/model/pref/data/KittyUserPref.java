/*
 * Stores per-user live values through the uid-prefixed keys of UserPreferences, so each logged-in
 * user keeps their own counts. The int reads fall back to 0 when nothing was saved.
 */
package com.lanvalix.model.pref.data;

import com.lanvalix.model.pref.user.UserPreferences;

/**
 * Per-user live settings the server sends: the room's free gift allowance and icon.
 */
public class KittyUserPref extends UserPreferences {

    private static final String FREE_GIFT_DAY_SENT = "FREE_GIFT_DAY_SENT";
    private static final String FREE_GIFT_ICON = "FREE_GIFT_ICON";
    private static final String HEART_PROGRESS = "HEART_PROGRESS";

    public static void putFreeGiftDaySent(int count) {
        saveIntUserKey(FREE_GIFT_DAY_SENT, count);
    }

    public static void putFreeGiftIcon(String icon) {
        // Stored under a uid-prefixed key, e.g. "42-FREE_GIFT_ICON" for uid 42.
        saveStringUserKey(FREE_GIFT_ICON, icon);
    }

    public static int getFreeGiftDaySent() {
        return getIntUserKey(FREE_GIFT_DAY_SENT, 0);
    }

    public static void putHeartProgress(int hearts) {
        saveIntUserKey(HEART_PROGRESS, hearts);
    }

    public static int getHeartProgress() {
        return getIntUserKey(HEART_PROGRESS, 0);
    }
}
