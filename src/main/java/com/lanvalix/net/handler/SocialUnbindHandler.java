package com.lanvalix.net.handler;

import com.lanvalix.net.utils.ApiBaseHandler;
import com.lanvalix.net.utils.NetResult;

import org.json.JSONObject;

/**
 * Reply to SettingApi.unbindSocial: the social account is unbound.
 */
public class SocialUnbindHandler extends ApiBaseHandler {

    private final String socialType;
    private final int socialId;

    public SocialUnbindHandler(Object sender, String socialType, int socialId) {
        super(sender);
        this.socialType = socialType;
        this.socialId = socialId;
    }

    @Override
    public void onSuccess(JSONObject json) {
        Result result = result(true, 0);
        result.post();
    }

    @Override
    public void onFailure(int errorCode) {
        result(false, errorCode).post();
    }

    private Result result(boolean flag, int errorCode) {
        Result result = new Result(sender, flag, errorCode);
        result.socialType = socialType;
        result.socialId = socialId;
        return result;
    }

    public static class Result extends NetResult {
        public String socialType;
        public int socialId;

        public Result(Object sender, boolean flag, int errorCode) {
            super(sender, flag, errorCode);
        }
    }
}
