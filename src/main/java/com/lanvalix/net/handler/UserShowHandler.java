package com.lanvalix.net.handler;

import com.lanvalix.net.utils.ApiBaseHandler;
import com.lanvalix.net.utils.NetResult;

import org.json.JSONObject;

/**
 * Reply to UserShowApi.loadUserShow: the server counted the profile view.
 */
public class UserShowHandler extends ApiBaseHandler {

    private final boolean hideGender;

    public UserShowHandler(boolean hideGender) {
        this.hideGender = hideGender;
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
        result.hideGender = hideGender;
        return result;
    }

    public static class Result extends NetResult {
        public boolean hideGender;

        public Result(Object sender, boolean flag, int errorCode) {
            super(sender, flag, errorCode);
        }
    }
}
