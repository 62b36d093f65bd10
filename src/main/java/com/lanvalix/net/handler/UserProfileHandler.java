package com.lanvalix.net.handler;

import com.lanvalix.common.util.Utils;
import com.lanvalix.data.model.MDProfileUser;
import com.lanvalix.model.pref.extend.MeExtendPref;
import com.lanvalix.model.service.MeService;
import com.lanvalix.model.service.RelationService;
import com.lanvalix.model.vo.relation.RelationType;
import com.lanvalix.model.vo.relation.RelationVO;
import com.lanvalix.net.utils.ApiResultHandler;
import com.lanvalix.net.utils.NetResult;
import com.lanvalix.net.utils.UserInfoParser;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Reply to UserQueryApi's profile loads: the user's whole profile. My own is kept as the
 * logged-in user and in MeExtendPref; another user's relation to me in RelationService.
 */
public class UserProfileHandler extends ApiResultHandler<UserProfileHandler.UserProfileResult> {

    public UserProfileHandler(Object sender, long uid, boolean hideGender) {
        super(new UserProfileResult(sender, uid, hideGender));
    }

    @Override
    protected void onSuccess(UserProfileResult result, JSONObject json) {
        MDProfileUser profile = new MDProfileUser(UserInfoParser.parse(json.optJSONObject("user")));
        JSONObject extend = json.optJSONObject("extend");
        profile.setUserGradeExtend(UserGradeHandler.parseGrade(json.optJSONObject("grade")));
        profile.setPhotoFids(strings(json.optJSONArray("photos")));
        profile.setLanguages(strings(json.optJSONArray("languages")));
        profile.setLikedRelationType(json.optInt("likedRelationType"));
        List<String> labelNames = new ArrayList<>();
        JSONArray lids = new JSONArray();
        JSONArray labels = json.optJSONArray("labels");
        for (int i = 0; null != labels && i < labels.length(); i++) {
            labelNames.add(labels.optJSONObject(i).optString("name"));
            lids.put(labels.optJSONObject(i).optString("lid"));
        }
        profile.setUserLabels(labelNames);
        if (MeService.isMe(result.uid)) {
            MeService.setThisUser(profile.getUserInfo());
            UserExtendUpdateHandler.saveExtend(extend);
            MeExtendPref.setUserGradeExtend(profile.getUserGradeExtend());
            MeExtendPref.setPhotoWall(profile.getPhotoFids());
            MeExtendPref.setUserLabels(lids.toString());
            MeExtendPref.setUserLanguages(new JSONArray(profile.getLanguages()).toString());
            MeExtendPref.setStatus(profile.getUserInfo().getStatus());
        } else {
            RelationService.setRelationVO(new RelationVO(result.uid, RelationType.valueOf(json.optInt("relation"))));
        }
        profile.setUserExtend(UserExtendUpdateHandler.parseExtend(extend));
        result.profileUser = profile;
    }

    public static class UserProfileResult extends NetResult {
        public final long uid;
        public final boolean hideGender;
        public MDProfileUser profileUser;

        public UserProfileResult(Object sender, long uid, boolean hideGender) {
            super(sender);
            this.uid = uid;
            this.hideGender = hideGender;
        }
    }
}
