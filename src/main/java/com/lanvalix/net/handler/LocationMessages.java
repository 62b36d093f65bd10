package com.lanvalix.net.handler;

import com.lanvalix.model.vo.location.LocationVO;
import com.lanvalix.net.utils.ApiResultHandler;
import com.lanvalix.net.utils.NetResult;

import org.json.JSONObject;

/**
 * Reply to LocationSettingApi.loadLocationLocate: where the user is, and since when; no location
 * when the user has none or hides it.
 */
public class LocationMessages extends ApiResultHandler<LocationMessages.LocationResult> {

    public LocationMessages(Object sender) {
        super(new LocationResult(sender));
    }

    @Override
    protected void onSuccess(LocationResult result, JSONObject json) {
        if (json.has("lat")) {
            result.location = new LocationVO();
            result.location.setLatitude(json.optDouble("lat"));
            result.location.setLongitude(json.optDouble("lng"));
            result.location.setLastUpdate(json.optLong("lastUpdate"));
        }
    }

    public static class LocationResult extends NetResult {
        public LocationVO location;

        public LocationResult(Object sender) {
            super(sender);
        }
    }
}
