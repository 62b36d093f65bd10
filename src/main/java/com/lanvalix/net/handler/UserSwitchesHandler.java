package com.lanvalix.net.handler;

import com.lanvalix.common.util.Utils;
import com.lanvalix.net.utils.ApiBaseHandler;
import com.lanvalix.net.utils.NetResult;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Reply to AccountApi.loadUserSwitches: the user's switches on the server, key to on/off, for
 * the login the token names.
 */
public class UserSwitchesHandler extends ApiBaseHandler {

    private final String token;

    public UserSwitchesHandler(String token) {
        this.token = token;
    }

    @Override
    public void onSuccess(JSONObject json) {
        Result result = result(true, 0);
        result.switches = new HashMap<>();
        JSONObject switches = json.optJSONObject("switches");
        if (Utils.isNotNull(switches)) {
            Iterator<String> keys = switches.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                result.switches.put(key, switches.optBoolean(key));
            }
        }
        result.post();
    }

    @Override
    public void onFailure(int errorCode) {
        result(false, errorCode).post();
    }

    private Result result(boolean flag, int errorCode) {
        Result result = new Result(sender, flag, errorCode);
        result.token = token;
        return result;
    }

    public static class Result extends NetResult {
        public String token;
        public Map<String, Boolean> switches;

        public Result(Object sender, boolean flag, int errorCode) {
            super(sender, flag, errorCode);
        }
    }
}
