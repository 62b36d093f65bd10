package com.lanvalix.live.utils;

import android.location.Location;

import com.lanvalix.common.util.Utils;
import com.lanvalix.model.service.MeService;
import com.lanvalix.model.vo.location.LocationVO;

/**
 * Distances from where the user is.
 */
public class LocationUtils {

    /**
     * Kilometres from the user's last known place to the point; -1 when either is unknown.
     */
    public static double getDistance(double latitude, double longitude) {
        LocationVO me = MeService.getMyLocation("live");
        if (Utils.isNull(me) || (latitude == 0 && longitude == 0)) {
            return -1;
        }
        float[] results = new float[1];
        Location.distanceBetween(me.getLatitude(), me.getLongitude(), latitude, longitude, results);
        return results[0] / 1000.0;
    }
}
