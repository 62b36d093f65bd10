/*
 * Handles the voice intro removal reply by storing the server's extended profile through the
 * shared UserExtendUpdateHandler.saveExtend. It then runs the inherited success step and posts an
 * audio-update MeExtendEvent. The replacing flag is only carried on the result.
 */
package com.lanvalix.net.handler;

import com.lanvalix.data.event.EventBus;
import com.lanvalix.event.model.MDUpdateMeExtendType;
import com.lanvalix.event.model.MeExtendEvent;
import com.lanvalix.net.utils.ApiResultHandler;
import com.lanvalix.net.utils.NetResult;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reply to UserUpdateApi.removeAudio: my voice intro is gone (MeExtendPref); replacing tells
 * whether a new one is on its way.
 */
public class UserAudioRemoveHandler extends ApiResultHandler<UserAudioRemoveHandler.Result> {

    public UserAudioRemoveHandler(Object sender, boolean replacing) {
        super(new Result(sender, replacing));
    }

    @Override
    public void onSuccess(JSONObject json) throws JSONException {
        // When the reply has no "extend" object, saveExtend stores null.
        UserExtendUpdateHandler.saveExtend(json.optJSONObject("extend"));
        super.onSuccess(json);
        EventBus.post(new MeExtendEvent(MDUpdateMeExtendType.USER_AUDIO_UPDATE));
    }

    public static class Result extends NetResult {
        public final boolean replacing;

        public Result(Object sender, boolean replacing) {
            super(sender);
            this.replacing = replacing;
        }
    }
}
