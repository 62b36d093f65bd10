package com.lanvalix.net.handler;

import com.lanvalix.model.vo.user.UserInfo;
import com.lanvalix.net.utils.ApiResultHandler;
import com.lanvalix.net.utils.NetResult;
import com.lanvalix.net.utils.UserInfoParser;

import org.json.JSONObject;

/**
 * Reply to AccountApi.signInOauth: the app's user the social account signs in, and whether the
 * account was made just now.
 */
public class SignInHandler extends ApiResultHandler<SignInHandler.Result> {

    public SignInHandler(Object sender) {
        super(new Result(sender));
    }

    @Override
    protected void onSuccess(Result result, JSONObject json) {
        result.user = UserInfoParser.parse(json.optJSONObject("user"));
        result.isNewUser = json.optBoolean("isNew");
    }

    public static class Result extends NetResult {
        public UserInfo user;
        public boolean isNewUser;

        public Result(Object sender) {
            super(sender);
        }
    }
}
