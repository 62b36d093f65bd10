package com.lanvalix.model.pref.user;

/**
 * Per-user display settings: whether the user is invisible (no location, city or entry shown).
 */
public class UISettingPref extends UserPreferences {

    private static final String INVISIBLE_ACTIVE = "INVISIBLE_ACTIVE";

    public static boolean isInvisibleActive() {
        return getBooleanUserKey(INVISIBLE_ACTIVE, false);
    }

    public static void setInvisibleActive(boolean active) {
        saveBooleanUserKey(INVISIBLE_ACTIVE, active);
    }
}
