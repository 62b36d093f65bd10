/*
 * Keeps one locked location as longitude and latitude strings plus an on/off flag, with a static
 * LocationVO cache in front of them. setLockedLocate writes all three and fills the cache.
 * getLockedLocate rebuilds the cache from storage only when the cache is empty and the flag is
 * set. resetLockedLocate clears the cache and the flag but leaves the coordinate strings, which
 * are ignored while the flag is false.
 */
package com.lanvalix.model.pref.user;

import android.util.Log;

import com.lanvalix.common.util.Utils;
import com.lanvalix.model.vo.location.LocationVO;

public class LocationPref extends UserPreferences {

    private static final String LOCKED_LOCATE = "LOCKED_LOCATE";
    private static final String LOCKED_LOCATE_LATITUDE = "LOCKED_LOCATE_LATITUDE";
    private static final String LOCKED_LOCATE_LONGITUDE = "LOCKED_LOCATE_LONGITUDE";
    /**
     * Null means not loaded or not locked, and getLockedLocate reads storage again on every call
     * while it stays null.
     */
    private static LocationVO lockedLocationCache = null;

    public static LocationVO getLockedLocate() {
        if (Utils.isNull(lockedLocationCache)) {
            if (getBooleanUserKey(LOCKED_LOCATE, false)) {
                String longitude = getStringUserKey(LOCKED_LOCATE_LONGITUDE, "");
                String latitude = getStringUserKey(LOCKED_LOCATE_LATITUDE, "");
                if (!Utils.isEmptyString(longitude)
                        && !Utils.isEmptyString(latitude)) {
                    try {
                        // Coordinates round-trip through String.valueOf and Double.valueOf, so
                        // 116.4 is saved as "116.4" and parsed back. A malformed string throws, is
                        // logged, and leaves the cache null, so the method returns null.
                        double mitude = Double.valueOf(longitude);
                        double mlatitude = Double.valueOf(latitude);

                        final LocationVO locationVO = new LocationVO();
                        locationVO.setLongitude(mitude);
                        locationVO.setLatitude(mlatitude);
                        lockedLocationCache = locationVO;
                    } catch (Exception e) {
                        Log.e("STORE", "getLocalLocation fail", e);
                    }
                }
            } else {
                lockedLocationCache = null;
            }
        }

        return lockedLocationCache;
    }

    public static void setLockedLocate(LocationVO locationVO) {
        // A null argument is ignored and leaves any earlier lock in place.
        if (!Utils.isNull(locationVO)) {
            saveStringUserKey(LOCKED_LOCATE_LONGITUDE, String.valueOf(locationVO.getLongitude()));
            saveStringUserKey(LOCKED_LOCATE_LATITUDE, String.valueOf(locationVO.getLatitude()));
            saveBooleanUserKey(LOCKED_LOCATE, true);
            lockedLocationCache = locationVO;
        }
    }

    public static void resetLockedLocate() {
        lockedLocationCache = null;
        saveBooleanUserKey(LOCKED_LOCATE, false);
    }
}
