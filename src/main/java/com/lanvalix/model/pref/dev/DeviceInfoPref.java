/*
 * Reads and writes device-level values with the plain, not uid-prefixed, methods of
 * UserPreferences, so the values stay across user switches. The location is stored as two decimal
 * strings and parsed back together. A missing or unparsable part gives null.
 */
package com.lanvalix.model.pref.dev;

import com.lanvalix.common.logger.Ln;
import com.lanvalix.common.util.Utils;
import com.lanvalix.model.pref.user.UserPreferences;
import com.lanvalix.model.vo.location.LocationVO;

/**
 * What the app keeps about this device, whoever is logged in.
 */
public class DeviceInfoPref extends UserPreferences {

    private static final String SCREEN_WIDTH = "SCREEN_WIDTH";
    private static final String ECHO = "ECHO";
    private static final String LOGINED_ONCE = "LOGINED_ONCE";
    private static final String CPU_ABI_TYPE = "CPU_ABI_TYPE";
    private static final String LOCAL_LATITUDE = "LOCAL_LATITUDE";
    private static final String LOCAL_LONGITUDE = "LOCAL_LONGITUDE";

    public static void saveScreenWidth(int width) {
        saveInt(SCREEN_WIDTH, width);
    }

    /**
     * True once the install has been reported.
     */
    public static boolean getEcho() {
        return getBoolean(ECHO, false);
    }

    public static void saveEcho() {
        saveBoolean(ECHO, true);
    }

    public static boolean isLoginedOnce() {
        return getBoolean(LOGINED_ONCE, false);
    }

    /**
     * Set when UserPref.saveUID stores a non-zero uid; nothing here sets it back to false.
     */
    public static void saveLoginedOnce() {
        saveBoolean(LOGINED_ONCE, true);
    }

    public static String getCpuAbiType() {
        return getString(CPU_ABI_TYPE, "");
    }

    public static void saveCpuAbiType(String type) {
        saveString(CPU_ABI_TYPE, type);
    }

    /**
     * The last known location of the device, null when none was saved.
     */
    public static LocationVO getLocalLocation() {
        String latitude = getString(LOCAL_LATITUDE, "");
        String longitude = getString(LOCAL_LONGITUDE, "");
        // Both parts must be present; a latitude saved without a longitude gives null rather than
        // a location at 0.
        if (Utils.isEmptyString(latitude) || Utils.isEmptyString(longitude)) {
            return null;
        }
        // Double.parseDouble throws on non-numeric text; the error is logged and null is returned
        // rather than a half-filled location.
        try {
            LocationVO location = new LocationVO();
            location.setLatitude(Double.parseDouble(latitude));
            location.setLongitude(Double.parseDouble(longitude));
            return location;
        } catch (Exception e) {
            Ln.e(e);
            return null;
        }
    }

    public static void setLocalLocation(LocationVO location) {
        // String.valueOf writes the double's decimal form, e.g. 31.23 becomes "31.23", which
        // parseDouble reads back to the same value. location must not be null.
        saveString(LOCAL_LATITUDE, String.valueOf(location.getLatitude()));
        saveString(LOCAL_LONGITUDE, String.valueOf(location.getLongitude()));
    }
}
