package com.lanvalix.net.handler;

import com.lanvalix.net.utils.ApiBaseHandler;
import com.lanvalix.net.utils.NetResult;

import org.json.JSONObject;

/**
 * Base of the replies to binding or unbinding a social account.
 */
public abstract class SocialAccountHandler extends ApiBaseHandler {

    private final String socialType;
    private final int socialId;

    SocialAccountHandler(Object sender, String socialType, int socialId) {
        super(sender);
        this.socialType = socialType;
        this.socialId = socialId;
    }

    abstract SocialResult newResult(boolean flag, int errorCode);

    @Override
    public void onSuccess(JSONObject json) {
        SocialResult result = result(true, 0);
        result.post();
    }

    @Override
    public void onFailure(int errorCode) {
        result(false, errorCode).post();
    }

    private SocialResult result(boolean flag, int errorCode) {
        SocialResult result = newResult(flag, errorCode);
        result.socialType = socialType;
        result.socialId = socialId;
        return result;
    }

    public static class SocialResult extends NetResult {
        public String socialType;
        public int socialId;

        public SocialResult(Object sender, boolean flag, int errorCode) {
            super(sender, flag, errorCode);
        }
    }
}
