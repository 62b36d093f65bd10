/*
 * Stores the photo wall and avatar the caller sent, not values read from the reply. It then runs
 * the inherited success step and posts an avatar-and-wall MeExtendEvent.
 */
package com.lanvalix.net.handler;

import com.lanvalix.common.util.Utils;
import com.lanvalix.data.event.EventBus;
import com.lanvalix.event.model.MDUpdateMeExtendType;
import com.lanvalix.event.model.MeExtendEvent;
import com.lanvalix.model.pref.extend.MeExtendPref;
import com.lanvalix.model.service.MeService;
import com.lanvalix.model.vo.user.UserInfo;
import com.lanvalix.net.utils.ApiResultHandler;
import com.lanvalix.net.utils.NetResult;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

/**
 * Reply to UserUpdateApi.updatePhotos: my avatar and photo wall are saved (the photo wall in
 * MeExtendPref, the avatar on my user).
 */
public class UserPhotosUpdateHandler extends ApiResultHandler<UserPhotosUpdateHandler.Result> {

    public UserPhotosUpdateHandler(Object sender, String avatar, List<String> photos) {
        super(new Result(sender, avatar, photos));
    }

    @Override
    public void onSuccess(JSONObject json) throws JSONException {
        // The photo wall is saved even when there is no logged-in user.
        MeExtendPref.setPhotoWall(result.photos);
        UserInfo me = MeService.getThisUser();
        // With no logged-in user the avatar is not saved, but the wall and the event still go
        // through.
        if (Utils.isNotNull(me)) {
            me.setAvatar(result.avatar);
            // Writing the user back makes MeService store the changed avatar.
            MeService.setThisUser(me);
        }
        super.onSuccess(json);
        EventBus.post(new MeExtendEvent(MDUpdateMeExtendType.USER_AVATAR_WALL_UPDATE));
    }

    public static class Result extends NetResult {
        public final String avatar;
        public final List<String> photos;

        public Result(Object sender, String avatar, List<String> photos) {
            super(sender);
            this.avatar = avatar;
            this.photos = photos;
        }
    }
}
