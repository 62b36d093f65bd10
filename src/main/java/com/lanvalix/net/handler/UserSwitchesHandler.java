/*
 * Copies each switch found in the reply into SwitchPref, keyed by SwitchAction. It does so only
 * while the token given at construction still equals the current token.
 */
package com.lanvalix.net.handler;

import com.lanvalix.common.util.Utils;
import com.lanvalix.live.utils.SwitchAction;
import com.lanvalix.model.pref.user.SwitchPref;
import com.lanvalix.net.utils.ApiResultHandler;
import com.lanvalix.net.utils.NetResult;

import org.json.JSONObject;

import base.sys.utils.TokenUtils;

/**
 * Reply to AccountApi.loadUserSwitches: the user's switches on the server, saved into SwitchPref
 * while the login the token names is still the current one.
 */
public class UserSwitchesHandler extends ApiResultHandler<UserSwitchesHandler.Result> {

    /**
     * The token current when the request was made. It is compared on reply so that switches
     * fetched under a previous login are not stored under the current one.
     */
    private final String token;

    public UserSwitchesHandler(String token) {
        super(new Result(null));
        this.token = token;
    }

    @Override
    protected void onSuccess(Result result, JSONObject json) {
        JSONObject switches = json.optJSONObject("switches");
        // Both checks must pass: a missing "switches" object or a changed token stores nothing.
        if (Utils.isNotNull(switches) && Utils.isEquals(token, TokenUtils.getToken())) {
            for (SwitchAction action : SwitchAction.values()) {
                // Only keys present in the reply overwrite SwitchPref. Actions without a key keep
                // their saved value.
                if (switches.has(action.getKey())) {
                    SwitchPref.saveNotification(action.getPrefTag(), switches.optBoolean(action.getKey()));
                }
            }
        }
    }

    public static class Result extends NetResult {
        public Result(Object sender) {
            super(sender);
        }
    }
}
