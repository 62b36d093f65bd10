package com.lanvalix.location.service;

import com.lanvalix.model.vo.location.LocationVO;

/**
 * Tells a located position from the default the app falls back to when it has none.
 */
public class LocaleLocateUtils {

    /**
     * No location, or the (0, 0) the app sends when it has none.
     */
    public static boolean isDefaultLocateLocation(LocationVO location) {
        return location == null || (location.getLatitude() == 0 && location.getLongitude() == 0);
    }
}
