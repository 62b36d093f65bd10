package com.lanvalix.net.handler;

import com.lanvalix.common.util.Utils;
import com.lanvalix.live.utils.SwitchAction;
import com.lanvalix.model.pref.user.SwitchPref;
import com.lanvalix.net.utils.ApiResultHandler;
import com.lanvalix.net.utils.NetResult;

import org.json.JSONObject;

import base.sys.utils.TokenUtils;

/**
 * Reply to LocationSettingApi.changeUserSwitch: the switch (by its code) is now open or closed;
 * saved into SwitchPref while the login the token names is still the current one.
 */
public class UserSwitchChangeHandler extends ApiResultHandler<UserSwitchChangeHandler.Result> {

    private final String token;

    public UserSwitchChangeHandler(String token, int code, boolean open) {
        super(new Result(null, code, open));
        this.token = token;
    }

    @Override
    protected void onSuccess(Result result, JSONObject json) {
        for (SwitchAction action : SwitchAction.values()) {
            if (action.getCode() == result.code && Utils.isEquals(token, TokenUtils.getToken())) {
                SwitchPref.saveNotification(action.getPrefTag(), result.open);
            }
        }
    }

    public static class Result extends NetResult {
        public final int code;
        public final boolean open;

        public Result(Object sender, int code, boolean open) {
            super(sender);
            this.code = code;
            this.open = open;
        }
    }
}
