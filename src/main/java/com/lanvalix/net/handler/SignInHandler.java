package com.lanvalix.net.handler;

import com.lanvalix.model.vo.user.UserInfo;
import com.lanvalix.net.utils.ApiBaseHandler;
import com.lanvalix.net.utils.NetResult;
import com.lanvalix.net.utils.UserInfoParser;

import org.json.JSONObject;

/**
 * Reply to AccountApi.signInOauth: the app's user the social account signs in, and whether the
 * account was made just now.
 */
public class SignInHandler extends ApiBaseHandler {

    public SignInHandler(Object sender) {
        super(sender);
    }

    @Override
    public void onSuccess(JSONObject json) {
        Result result = new Result(sender, true, 0);
        result.user = UserInfoParser.parse(json.optJSONObject("user"));
        result.isNewUser = json.optBoolean("isNew");
        result.post();
    }

    @Override
    public void onFailure(int errorCode) {
        new Result(sender, false, errorCode).post();
    }

    public static class Result extends NetResult {
        public UserInfo user;
        public boolean isNewUser;

        public Result(Object sender, boolean flag, int errorCode) {
            super(sender, flag, errorCode);
        }
    }
}
