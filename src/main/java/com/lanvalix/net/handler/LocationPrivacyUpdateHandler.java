package com.lanvalix.net.handler;

/**
 * Reply to SettingApi.updateLocationPrivacy: whether others may now see my location, read and
 * kept in MeService as the loaded one is.
 */
public class LocationPrivacyUpdateHandler extends LocationPrivacyGetHandler {

    public LocationPrivacyUpdateHandler(Object sender) {
        super(new Result(sender));
    }

    public static class Result extends LocationPrivacyGetHandler.Result {
        public Result(Object sender) {
            super(sender);
        }
    }
}
