/*
 * Holds no reply data: the Result has a null sender and no fields, and no onSuccess override reads
 * the JSON.
 */
package com.lanvalix.net.handler;

import com.lanvalix.net.utils.ApiResultHandler;
import com.lanvalix.net.utils.NetResult;

/**
 * Reply to LocationSettingApi.updateLocationLocate (nobody waits for it).
 */
public class LocationLocateUpdateHandler extends ApiResultHandler<LocationLocateUpdateHandler.Result> {

    public LocationLocateUpdateHandler() {
        super(new Result(null));
    }

    public static class Result extends NetResult {
        public Result(Object sender) {
            super(sender);
        }
    }
}
