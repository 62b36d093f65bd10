package com.lanvalix.net.handler;

import com.lanvalix.model.vo.location.LocationVO;
import com.lanvalix.net.utils.ApiBaseHandler;
import com.lanvalix.net.utils.NetResult;

import org.json.JSONObject;

/**
 * Reply to LocationSettingApi.loadLocationLocate: where the user is, and since when; no location
 * when the user has none or hides it.
 */
public class LocationMessages extends ApiBaseHandler {

    public LocationMessages(Object sender) {
        super(sender);
    }

    @Override
    public void onSuccess(JSONObject json) {
        LocationResult result = new LocationResult(sender, true, 0);
        if (json.has("lat")) {
            result.location = new LocationVO();
            result.location.setLatitude(json.optDouble("lat"));
            result.location.setLongitude(json.optDouble("lng"));
            result.location.setLastUpdate(json.optLong("lastUpdate"));
        }
        result.post();
    }

    @Override
    public void onFailure(int errorCode) {
        new LocationResult(sender, false, errorCode).post();
    }

    public static class LocationResult extends NetResult {
        public LocationVO location;

        public LocationResult(Object sender, boolean flag, int errorCode) {
            super(sender, flag, errorCode);
        }
    }
}
