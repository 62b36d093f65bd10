package com.lanvalix.net.handler;

import com.lanvalix.data.event.EventBus;
import com.lanvalix.event.model.MDUpdateMeExtendType;
import com.lanvalix.event.model.MeExtendEvent;
import com.lanvalix.model.pref.extend.MeExtendPref;
import com.lanvalix.net.utils.ApiBaseHandler;
import com.lanvalix.net.utils.NetResult;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.List;

/**
 * Reply to UserUpdateApi.updateLanguages: the languages I speak, kept in MeExtendPref (a JSON
 * array of language codes).
 */
public class UserLanguageUpdateHandler extends ApiBaseHandler {

    private final List<String> languages;

    public UserLanguageUpdateHandler(Object sender, List<String> languages) {
        super(sender);
        this.languages = languages;
    }

    @Override
    public void onSuccess(JSONObject json) {
        JSONArray saved = json.optJSONArray("languages");
        MeExtendPref.setUserLanguages(null == saved ? new JSONArray(languages).toString() : saved.toString());
        new Result(sender, true, 0, languages).post();
        EventBus.post(new MeExtendEvent(MDUpdateMeExtendType.USER_LANGUAGE_UPDATE));
    }

    @Override
    public void onFailure(int errorCode) {
        new Result(sender, false, errorCode, languages).post();
    }

    public static class Result extends NetResult {
        public final List<String> languages;

        public Result(Object sender, boolean flag, int errorCode, List<String> languages) {
            super(sender, flag, errorCode);
            this.languages = languages;
        }
    }
}
