package com.lanvalix.net.handler;

import com.lanvalix.model.service.MeService;
import com.lanvalix.model.vo.location.LocationPrivacyType;
import com.lanvalix.net.utils.ApiBaseHandler;
import com.lanvalix.net.utils.NetResult;

import org.json.JSONObject;

/**
 * Reply to SettingApi.updateLocationPrivacy: whether others may now see my location, kept in
 * MeService.
 */
public class LocationPrivacyUpdateHandler extends ApiBaseHandler {

    public LocationPrivacyUpdateHandler(Object sender) {
        super(sender);
    }

    @Override
    public void onSuccess(JSONObject json) {
        Result result = new Result(sender, true, 0);
        result.privacy = LocationPrivacyType.valueOf(json.optInt("privacy"));
        MeService.setLocationPrivacyType(result.privacy);
        result.post();
    }

    @Override
    public void onFailure(int errorCode) {
        new Result(sender, false, errorCode).post();
    }

    public static class Result extends NetResult {
        public LocationPrivacyType privacy;

        public Result(Object sender, boolean flag, int errorCode) {
            super(sender, flag, errorCode);
        }
    }
}
