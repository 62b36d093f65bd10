package com.lanvalix.net.handler;

import com.lanvalix.data.event.EventBus;
import com.lanvalix.event.model.MDUpdateMeExtendType;
import com.lanvalix.event.model.MeExtendEvent;
import com.lanvalix.net.utils.ApiBaseHandler;
import com.lanvalix.net.utils.NetResult;

import org.json.JSONObject;

/**
 * Reply to UserUpdateApi.removeAudio: my voice intro is gone (MeExtendPref); replacing tells
 * whether a new one is on its way.
 */
public class UserAudioRemoveHandler extends ApiBaseHandler {

    private final boolean replacing;

    public UserAudioRemoveHandler(Object sender, boolean replacing) {
        super(sender);
        this.replacing = replacing;
    }

    @Override
    public void onSuccess(JSONObject json) {
        UserExtendUpdateHandler.saveExtend(json.optJSONObject("extend"));
        new Result(sender, true, 0, replacing).post();
        EventBus.post(new MeExtendEvent(MDUpdateMeExtendType.USER_AUDIO_UPDATE));
    }

    @Override
    public void onFailure(int errorCode) {
        new Result(sender, false, errorCode, replacing).post();
    }

    public static class Result extends NetResult {
        public final boolean replacing;

        public Result(Object sender, boolean flag, int errorCode, boolean replacing) {
            super(sender, flag, errorCode);
            this.replacing = replacing;
        }
    }
}
