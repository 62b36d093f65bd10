/*
 * On success the numeric "privacy" field is mapped through LocationPrivacyType.valueOf and stored
 * on the Result. It is then pushed to MeService, so the app-wide setting follows every reply this
 * handler reads.
 */
package com.lanvalix.net.handler;

import com.lanvalix.model.service.MeService;
import com.lanvalix.model.vo.location.LocationPrivacyType;
import com.lanvalix.net.utils.ApiResultHandler;
import com.lanvalix.net.utils.NetResult;

import org.json.JSONObject;

/**
 * Reply to SettingApi.loadLocationPrivacy: whether others may see my location, kept in MeService.
 */
public class LocationPrivacyGetHandler extends ApiResultHandler<LocationPrivacyGetHandler.Result> {

    public LocationPrivacyGetHandler() {
        this(new Result(null));
    }

    /**
     * Package-private so a subclass can supply its own Result subtype and still reuse this
     * onSuccess.
     */
    LocationPrivacyGetHandler(Result result) {
        super(result);
    }

    @Override
    protected void onSuccess(Result result, JSONObject json) {
        // A missing "privacy" field reads as 0 before the mapping.
        result.privacy = LocationPrivacyType.valueOf(json.optInt("privacy"));
        MeService.setLocationPrivacyType(result.privacy);
    }

    public static class Result extends NetResult {
        public LocationPrivacyType privacy;

        public Result(Object sender) {
            super(sender);
        }
    }
}
