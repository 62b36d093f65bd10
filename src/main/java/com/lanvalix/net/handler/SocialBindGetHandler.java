/*
 * Rebuilds the map of bound social accounts from each reply and writes it to BindInfoUtils. Only
 * after that does it run the inherited success step and post a BindEvent, so listeners reading
 * BindInfoUtils see the new map.
 */
package com.lanvalix.net.handler;

import com.lanvalix.common.util.Utils;
import com.lanvalix.data.event.EventBus;
import com.lanvalix.md.base.event.BindEvent;
import com.lanvalix.net.utils.ApiResultHandler;
import com.lanvalix.net.utils.NetResult;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import base.sys.utils.BindInfoUtils;

/**
 * Reply to SettingApi.loadSocialBinds: the bound social accounts, social type to account; kept in
 * BindInfoUtils, and the screens showing them are told (BindEvent).
 */
public class SocialBindGetHandler extends ApiResultHandler<SocialBindGetHandler.Result> {

    /**
     * No sender is passed, so the result carries null.
     */
    public SocialBindGetHandler() {
        super(new Result(null));
    }

    @Override
    public void onSuccess(JSONObject json) throws JSONException {
        // A new map on every reply means a reply without "binds" saves an empty map and clears
        // earlier entries.
        result.binds = new HashMap<>();
        JSONObject binds = json.optJSONObject("binds");
        if (Utils.isNotNull(binds)) {
            Iterator<String> types = binds.keys();
            while (types.hasNext()) {
                String type = types.next();
                // optString turns a non-string value into its text form, so every entry is stored
                // as a String.
                result.binds.put(type, binds.optString(type));
            }
        }
        BindInfoUtils.saveBindInfos(result.binds);
        super.onSuccess(json);
        EventBus.post(new BindEvent());
    }

    public static class Result extends NetResult {
        public Map<String, String> binds;

        public Result(Object sender) {
            super(sender);
        }
    }
}
