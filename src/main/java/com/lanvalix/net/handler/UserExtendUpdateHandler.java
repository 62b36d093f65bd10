/*
 * Stores the server's extended profile in MeExtendPref, runs the inherited success step, then
 * posts a MeExtendEvent of the type given with the request. The static saveExtend and parseExtend
 * are also used by the audio removal and profile handlers. They map the reply's extend object onto
 * a UserExtend.
 */
package com.lanvalix.net.handler;

import com.lanvalix.common.util.Utils;
import com.lanvalix.data.event.EventBus;
import com.lanvalix.event.model.MDUpdateMeExtendType;
import com.lanvalix.event.model.MeExtendEvent;
import com.lanvalix.model.pref.extend.MeExtendPref;
import com.lanvalix.model.vo.user.AudioIntroInfo;
import com.lanvalix.model.vo.user.UserCurrentPlace;
import com.lanvalix.model.vo.user.UserExtend;
import com.lanvalix.model.vo.user.UserRelationShip;
import com.lanvalix.net.utils.ApiResultHandler;
import com.lanvalix.net.utils.NetResult;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reply to UserUpdateApi's place, circle background and relationship edits: my extended profile
 * as the server has it now, kept in MeExtendPref; a MeExtendEvent tells the screens what changed.
 */
public class UserExtendUpdateHandler extends ApiResultHandler<UserExtendUpdateHandler.Result> {

    /**
     * The type is chosen by the caller and is what the posted event reports, since one handler
     * serves several kinds of edit.
     */
    public UserExtendUpdateHandler(Object sender, MDUpdateMeExtendType type) {
        super(new Result(sender, type));
    }

    @Override
    public void onSuccess(JSONObject json) throws JSONException {
        // The store happens before the inherited step and the event, so listeners reading
        // MeExtendPref get the new values.
        saveExtend(json.optJSONObject("extend"));
        super.onSuccess(json);
        EventBus.post(new MeExtendEvent(result.type));
    }

    /**
     * Keeps the server's extended profile of the logged-in user.
     */
    static void saveExtend(JSONObject json) {
        // A null or missing object is stored as null, because parseExtend returns null for it.
        MeExtendPref.setUserExtend(parseExtend(json));
    }

    static UserExtend parseExtend(JSONObject json) {
        if (Utils.isNull(json)) {
            return null;
        }
        UserExtend extend = new UserExtend();
        // optInt gives 0 when "relationShip" is missing, so UserRelationShip.which receives 0.
        extend.setUserRelationShip(UserRelationShip.which(json.optInt("relationShip")));
        String audio = json.optString("audio");
        // optString returns "" for a missing key, so a reply without "audio" leaves the intro null
        // rather than an empty intro.
        extend.setAudioIntroInfo(Utils.isEmptyString(audio) ? null : new AudioIntroInfo(audio));
        extend.setUserCurrentPlace(UserCurrentPlace.getUserCurrentPlace(json.optString("place")));
        extend.setRegionFlag(json.optString("flag"));
        extend.setCircleBg(json.optString("circleBg"));
        return extend;
    }

    public static class Result extends NetResult {
        public final MDUpdateMeExtendType type;

        public Result(Object sender, MDUpdateMeExtendType type) {
            super(sender);
            this.type = type;
        }
    }
}
