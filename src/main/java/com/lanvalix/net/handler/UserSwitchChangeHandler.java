package com.lanvalix.net.handler;

import com.lanvalix.net.utils.ApiBaseHandler;
import com.lanvalix.net.utils.NetResult;

import org.json.JSONObject;

/**
 * Reply to LocationSettingApi.changeUserSwitch: the switch (by its code) is now open or closed.
 */
public class UserSwitchChangeHandler extends ApiBaseHandler {

    private final String token;
    private final int code;
    private final boolean open;

    public UserSwitchChangeHandler(String token, int code, boolean open) {
        this.token = token;
        this.code = code;
        this.open = open;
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
        result.token = token;
        result.code = code;
        result.open = open;
        return result;
    }

    public static class Result extends NetResult {
        public String token;
        public int code;
        public boolean open;

        public Result(Object sender, boolean flag, int errorCode) {
            super(sender, flag, errorCode);
        }
    }
}
