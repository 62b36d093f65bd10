package com.lanvalix.net.handler;

import com.lanvalix.common.util.Utils;
import com.lanvalix.data.event.EventBus;
import com.lanvalix.event.model.MDUpdateMeExtendType;
import com.lanvalix.event.model.MeExtendEvent;
import com.lanvalix.model.pref.extend.MeExtendPref;
import com.lanvalix.model.service.MeService;
import com.lanvalix.model.vo.user.UserInfo;
import com.lanvalix.net.utils.ApiBaseHandler;
import com.lanvalix.net.utils.NetResult;

import org.json.JSONObject;

import java.util.List;

/**
 * Reply to UserUpdateApi.updatePhotos: my avatar and photo wall are saved (the photo wall in
 * MeExtendPref, the avatar on my user).
 */
public class UserPhotosUpdateHandler extends ApiBaseHandler {

    private final String avatar;
    private final List<String> photos;

    public UserPhotosUpdateHandler(Object sender, String avatar, List<String> photos) {
        super(sender);
        this.avatar = avatar;
        this.photos = photos;
    }

    @Override
    public void onSuccess(JSONObject json) {
        MeExtendPref.setPhotoWall(photos);
        UserInfo me = MeService.getThisUser();
        if (Utils.isNotNull(me)) {
            me.setAvatar(avatar);
            MeService.setThisUser(me);
        }
        new Result(sender, true, 0, avatar, photos).post();
        EventBus.post(new MeExtendEvent(MDUpdateMeExtendType.USER_AVATAR_WALL_UPDATE));
    }

    @Override
    public void onFailure(int errorCode) {
        new Result(sender, false, errorCode, avatar, photos).post();
    }

    public static class Result extends NetResult {
        public final String avatar;
        public final List<String> photos;

        public Result(Object sender, boolean flag, int errorCode, String avatar, List<String> photos) {
            super(sender, flag, errorCode);
            this.avatar = avatar;
            this.photos = photos;
        }
    }
}
