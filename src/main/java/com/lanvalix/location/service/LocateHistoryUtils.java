/*
 * Logs the outcome of a server location lookup: the coordinates and last-update time when the flag
 * is set and a location is present, otherwise only the flag. It keeps no state.
 */
package com.lanvalix.location.service;

import com.lanvalix.common.logger.LocLog;
import com.lanvalix.common.util.Utils;
import com.lanvalix.net.handler.LocationMessages;

/**
 * Keeps the locate log of the locations looked up from the server.
 */
class LocateHistoryUtils {

    static void onLocationLocateGetResult(LocationMessages.LocationResult result) {
        if (result.flag && Utils.isNotNull(result.location)) {
            LocLog.d("located user at " + result.location.getLatitude() + "," + result.location.getLongitude()
                    + " since " + result.location.getLastUpdate());
        } else {
            LocLog.d("user location unknown, flag:" + result.flag);
        }
    }
}
