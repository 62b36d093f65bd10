package com.lanvalix.net.handler;

import com.lanvalix.common.util.Utils;
import com.lanvalix.live.utils.SwitchAction;
import com.lanvalix.model.pref.user.SwitchPref;
import com.lanvalix.net.utils.ApiBaseHandler;
import com.lanvalix.net.utils.NetResult;

import org.json.JSONObject;

import base.sys.utils.TokenUtils;

/**
 * Reply to LocationSettingApi.changeUserSwitch: the switch (by its code) is now open or closed;
 * saved into SwitchPref while the login the token names is still the current one.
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
        for (SwitchAction action : SwitchAction.values()) {
            if (action.getCode() == code && Utils.isEquals(token, TokenUtils.getToken())) {
                SwitchPref.saveNotification(action.getPrefTag(), open);
            }
        }
        result(true, 0).post();
    }

    @Override
    public void onFailure(int errorCode) {
        result(false, errorCode).post();
    }

    private Result result(boolean flag, int errorCode) {
        Result result = new Result(sender, flag, errorCode);
        result.code = code;
        result.open = open;
        return result;
    }

    public static class Result extends NetResult {
        public int code;
        public boolean open;

        public Result(Object sender, boolean flag, int errorCode) {
            super(sender, flag, errorCode);
        }
    }
}
