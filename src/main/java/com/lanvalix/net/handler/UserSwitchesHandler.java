package com.lanvalix.net.handler;

import com.lanvalix.common.util.Utils;
import com.lanvalix.live.utils.SwitchAction;
import com.lanvalix.model.pref.user.SwitchPref;
import com.lanvalix.net.utils.ApiBaseHandler;
import com.lanvalix.net.utils.NetResult;

import org.json.JSONObject;

import base.sys.utils.TokenUtils;

/**
 * Reply to AccountApi.loadUserSwitches: the user's switches on the server, saved into SwitchPref
 * while the login the token names is still the current one.
 */
public class UserSwitchesHandler extends ApiBaseHandler {

    private final String token;

    public UserSwitchesHandler(String token) {
        this.token = token;
    }

    @Override
    public void onSuccess(JSONObject json) {
        JSONObject switches = json.optJSONObject("switches");
        if (Utils.isNotNull(switches) && Utils.isEquals(token, TokenUtils.getToken())) {
            for (SwitchAction action : SwitchAction.values()) {
                if (switches.has(action.getKey())) {
                    SwitchPref.saveNotification(action.getPrefTag(), switches.optBoolean(action.getKey()));
                }
            }
        }
        new Result(sender, true, 0).post();
    }

    @Override
    public void onFailure(int errorCode) {
        new Result(sender, false, errorCode).post();
    }

    public static class Result extends NetResult {
        public Result(Object sender, boolean flag, int errorCode) {
            super(sender, flag, errorCode);
        }
    }
}
