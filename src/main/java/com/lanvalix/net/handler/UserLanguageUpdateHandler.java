/*
 * Stores my spoken languages in MeExtendPref as JSON text, then runs the inherited success step
 * and posts a language-update MeExtendEvent.
 */
package com.lanvalix.net.handler;

import com.lanvalix.data.event.EventBus;
import com.lanvalix.event.model.MDUpdateMeExtendType;
import com.lanvalix.event.model.MeExtendEvent;
import com.lanvalix.model.pref.extend.MeExtendPref;
import com.lanvalix.net.utils.ApiResultHandler;
import com.lanvalix.net.utils.NetResult;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

/**
 * Reply to UserUpdateApi.updateLanguages: the languages I speak, kept in MeExtendPref (a JSON
 * array of language codes).
 */
public class UserLanguageUpdateHandler extends ApiResultHandler<UserLanguageUpdateHandler.Result> {

    public UserLanguageUpdateHandler(Object sender, List<String> languages) {
        super(new Result(sender, languages));
    }

    @Override
    public void onSuccess(JSONObject json) throws JSONException {
        JSONArray saved = json.optJSONArray("languages");
        // The server's array is preferred. When it is absent, the list sent with the request is
        // saved instead, e.g. ["en","ar"] is stored as the text ["en","ar"].
        MeExtendPref.setUserLanguages(null == saved ? new JSONArray(result.languages).toString() : saved.toString());
        super.onSuccess(json);
        EventBus.post(new MeExtendEvent(MDUpdateMeExtendType.USER_LANGUAGE_UPDATE));
    }

    public static class Result extends NetResult {
        /**
         * The languages the caller sent, used as the fallback above.
         */
        public final List<String> languages;

        public Result(Object sender, List<String> languages) {
            super(sender);
            this.languages = languages;
        }
    }
}
