/*
 * Builds an MDProfileUser from the profile reply, filling the user, grade, photos, languages,
 * labels, counter, moments, gifts and verify types. It then branches on whether the uid is mine.
 * For me it copies nearly every part into MeService and MeExtendPref; for anyone else it records
 * only their relation to me in RelationService. Both paths finish by attaching the parsed extend
 * and setting the result's profile.
 */
package com.lanvalix.net.handler;

import base.sys.utils.NobleTitleHelper;

import com.lanvalix.common.util.Utils;
import com.lanvalix.data.model.MDProfileUser;
import com.lanvalix.model.pref.extend.MeExtendPref;
import com.lanvalix.model.service.MeService;
import com.lanvalix.model.service.RelationService;
import com.lanvalix.model.vo.relation.RelationType;
import com.lanvalix.model.vo.feed.FeedType;
import com.lanvalix.model.vo.relation.RelationVO;
import com.lanvalix.model.vo.user.FeedFidInfo;
import com.lanvalix.model.vo.user.UserCounter;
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

    /**
     * hideGender is only carried on the result.
     */
    public UserProfileHandler(Object sender, long uid, boolean hideGender) {
        super(new UserProfileResult(sender, uid, hideGender));
    }

    @Override
    protected void onSuccess(UserProfileResult result, JSONObject json) {
        // The extend object is read here but parsed only later, so the branch below can save it
        // for me first.
        MDProfileUser profile = new MDProfileUser(UserInfoParser.parse(json.optJSONObject("user")));
        JSONObject extend = json.optJSONObject("extend");
        profile.setUserGradeExtend(UserGradeHandler.parseGrade(json.optJSONObject("grade")));
        profile.setPhotoFids(strings(json.optJSONArray("photos")));
        profile.setLanguages(strings(json.optJSONArray("languages")));
        profile.setLikedRelationType(json.optInt("likedRelationType"));
        // Only each label's name is kept on the profile. My stored copy at the branch below is the
        // raw labels array instead.
        List<String> labelNames = new ArrayList<>();
        JSONArray labels = json.optJSONArray("labels");
        for (int i = 0; null != labels && i < labels.length(); i++) {
            labelNames.add(labels.optJSONObject(i).optString("name"));
        }
        profile.setUserLabels(labelNames);
        JSONObject counter = json.optJSONObject("counter");
        // A missing "counter" leaves the profile's counter null. Otherwise balance and circleCount
        // default to 0 when absent.
        profile.setUserCounter(null == counter ? null : new UserCounter(counter.optLong("balance"), counter.optInt("circleCount")));
        List<FeedFidInfo> circleImgs = new ArrayList<>();
        JSONArray moments = json.optJSONArray("circleImgs");
        // Each moment becomes a FeedFidInfo, with missing fields defaulting: "" for fid, 0 for
        // type and time, false for isPay.
        for (int i = 0; null != moments && i < moments.length(); i++) {
            JSONObject moment = moments.optJSONObject(i);
            circleImgs.add(new FeedFidInfo(moment.optString("fid"), FeedType.which(moment.optInt("type")),
                    moment.optBoolean("isPay"), moment.optLong("createTime")));
        }
        profile.setCircleImgs(circleImgs);
        profile.setLastFeedType(FeedType.which(json.optInt("lastFeedType")));
        profile.setRecvGiftDatas(strings(json.optJSONArray("gifts")));
        // A missing "verify" is read as "[]", the same default used when it is stored for me
        // below.
        profile.setVerifyAccountTypes(NobleTitleHelper.verifyTypes(json.optString("verify", "[]")));
        profile.setIsCharmingId(json.optBoolean("charmingId"));
        // Only my own profile writes into MeService and MeExtendPref, so viewing someone else
        // never overwrites my stored data.
        if (MeService.isMe(result.uid)) {
            MeExtendPref.saveIsCharmingId(profile.getIsCharmingId());
            MeService.setThisUser(profile.getUserInfo());
            // This stores my extend object, and the same object is parsed again for the profile
            // after the branch.
            UserExtendUpdateHandler.saveExtend(extend);
            MeExtendPref.setUserGradeExtend(profile.getUserGradeExtend());
            MeExtendPref.setPhotoWall(profile.getPhotoFids());
            MeExtendPref.setUserLabels(json.optString("labels", "[]"));
            // Languages are saved as the JSON text of the parsed list.
            MeExtendPref.setUserLanguages(new JSONArray(profile.getLanguages()).toString());
            MeExtendPref.setStatus(profile.getUserInfo().getStatus());
            MeExtendPref.setUserCounter(profile.getUserCounter());
            MeExtendPref.setLastFeedType(profile.getLastFeedType());
            MeExtendPref.setCircleImgs(profile.getCircleImgs());
            MeExtendPref.setVerifyAccountType(json.optString("verify", "[]"));
            MeExtendPref.saveMeCountry(profile.getUserInfo().getCountry());
        } else {
            // For another user, the relation code becomes a RelationVO keyed by their uid. optInt
            // gives 0 when "relation" is missing.
            RelationService.setRelationVO(new RelationVO(result.uid, RelationType.valueOf(json.optInt("relation"))));
        }
        // Runs for both branches; a missing extend leaves the profile's extend null.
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
