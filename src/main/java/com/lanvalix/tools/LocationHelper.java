package com.lanvalix.tools;

import com.lanvalix.R;
import com.lanvalix.model.pref.user.UserPreferences;

/**
 * Distances in the unit the user chose in the settings (kilometres unless miles).
 */
public class LocationHelper extends UserPreferences {

    private static final String DISTANCE_UNIT_MILES = "DISTANCE_UNIT_MILES";
    private static final double METERS_PER_MILE = 1609.344D;

    public static boolean isUnitMiles() {
        return getBooleanUserKey(DISTANCE_UNIT_MILES, false);
    }

    public static void setUnitMiles(boolean miles) {
        saveBooleanUserKey(DISTANCE_UNIT_MILES, miles);
    }

    /**
     * A distance in metres as "2.4 km" or "1.5 mi", to a tenth, at least 0.1.
     */
    public static String formatDistance(double meters) {
        boolean miles = isUnitMiles();
        double distance = Math.max(0.1D, Math.round(meters / (miles ? METERS_PER_MILE : 1000D) * 10) / 10.0D);
        return ResourceUtils.formatString(miles ? R.string.distance_mile : R.string.distance_km, String.valueOf(distance));
    }
}
