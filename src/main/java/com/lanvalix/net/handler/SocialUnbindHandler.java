package com.lanvalix.net.handler;

/**
 * Reply to SettingApi.unbindSocial: the social account is unbound.
 */
public class SocialUnbindHandler extends SocialAccountHandler {

    public SocialUnbindHandler(Object sender, String socialType, int socialId) {
        super(sender, socialType, socialId);
    }

    @Override
    SocialResult newResult(boolean flag, int errorCode) {
        return new Result(sender, flag, errorCode);
    }

    public static class Result extends SocialResult {
        public Result(Object sender, boolean flag, int errorCode) {
            super(sender, flag, errorCode);
        }
    }
}
