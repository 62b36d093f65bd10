package com.lanvalix.model.pref.data;

import com.lanvalix.model.pref.dev.DeviceInfoPref;
import com.lanvalix.model.pref.user.UserPreferences;

/**
 * Who is logged in on this device: the uid, 0 when nobody is.
 */
public class UserPref extends UserPreferences {

    private static final String UID = "UID";

    public static long getUID() {
        return getLong(UID, 0);
    }

    /**
     * Saving a uid logs that user in (and marks the device as logged in once); 0 logs out.
     */
    public static void saveUID(long uid) {
        saveLong(UID, uid);
        if (uid != 0) {
            DeviceInfoPref.saveLoginedOnce();
        }
    }

    public static boolean isLogined() {
        return getUID() != 0;
    }
}
