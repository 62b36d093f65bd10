package com.lanvalix.model.pref.data;

import com.lanvalix.model.pref.user.UserPreferences;

/**
 * The sync session's state on this device.
 */
public class SyncBoxPref extends UserPreferences {

    private static final String SSO_FLAG_BY_SIGN = "SSO_FLAG_BY_SIGN";

    /**
     * A new sign-in starts without the single-sign-on flag of the last session.
     */
    public static void resetSsoFlagBySign() {
        saveBoolean(SSO_FLAG_BY_SIGN, false);
    }
}
