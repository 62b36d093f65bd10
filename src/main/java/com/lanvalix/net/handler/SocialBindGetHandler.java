package com.lanvalix.net.handler;

import com.lanvalix.common.util.Utils;
import com.lanvalix.data.event.EventBus;
import com.lanvalix.md.base.event.BindEvent;
import com.lanvalix.net.utils.ApiBaseHandler;
import com.lanvalix.net.utils.NetResult;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import base.sys.utils.BindInfoUtils;

/**
 * Reply to SettingApi.loadSocialBinds: the bound social accounts, social type to account; kept in
 * BindInfoUtils, and the screens showing them are told (BindEvent).
 */
public class SocialBindGetHandler extends ApiBaseHandler {

    public SocialBindGetHandler() {
    }

    @Override
    public void onSuccess(JSONObject json) {
        Result result = result(true, 0);
        result.binds = new HashMap<>();
        JSONObject binds = json.optJSONObject("binds");
        if (Utils.isNotNull(binds)) {
            Iterator<String> types = binds.keys();
            while (types.hasNext()) {
                String type = types.next();
                result.binds.put(type, binds.optString(type));
            }
        }
        BindInfoUtils.saveBindInfos(result.binds);
        result.post();
        EventBus.post(new BindEvent());
    }

    @Override
    public void onFailure(int errorCode) {
        result(false, errorCode).post();
    }

    private Result result(boolean flag, int errorCode) {
        return new Result(sender, flag, errorCode);
    }

    public static class Result extends NetResult {
        public Map<String, String> binds;

        public Result(Object sender, boolean flag, int errorCode) {
            super(sender, flag, errorCode);
        }
    }
}
