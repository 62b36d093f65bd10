/*
 * Parses the grade reply into a UserGradeExtend and stores it in MeExtendPref when present. It
 * then runs the inherited success step and posts a grade-update MeExtendEvent. parseGrade is also
 * used by UserProfileHandler for any user's profile.
 */
package com.lanvalix.net.handler;

import com.lanvalix.common.util.Utils;
import com.lanvalix.data.event.EventBus;
import com.lanvalix.event.model.MDUpdateMeExtendType;
import com.lanvalix.event.model.MeExtendEvent;
import com.lanvalix.model.pref.extend.MeExtendPref;
import com.lanvalix.model.vo.user.UserGradeExtend;
import com.lanvalix.net.utils.ApiResultHandler;
import com.lanvalix.net.utils.NetResult;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reply to UserQueryApi's grade requests (type 4 the next grade's limit, 3 the daily login, 2 a
 * reply): my user, anchor and wealth grades, kept in MeExtendPref.
 */
public class UserGradeHandler extends ApiResultHandler<UserGradeHandler.Result> {

    /**
     * Convenience constructor for callers with no sender; the result carries null.
     */
    public UserGradeHandler(int type) {
        this(null, type);
    }

    public UserGradeHandler(Object sender, int type) {
        super(new Result(sender, type));
    }

    @Override
    public void onSuccess(JSONObject json) throws JSONException {
        result.grade = parseGrade(json.optJSONObject("grade"));
        // Only a parsed grade replaces the stored one. A reply without "grade" keeps the old
        // value, yet the event below is still posted.
        if (Utils.isNotNull(result.grade)) {
            MeExtendPref.setUserGradeExtend(result.grade);
        }
        super.onSuccess(json);
        EventBus.post(new MeExtendEvent(MDUpdateMeExtendType.USER_ME_GRADE_UPDATE));
    }

    /**
     * Returns null for a null object. Otherwise every missing key becomes 0 through optInt.
     */
    static UserGradeExtend parseGrade(JSONObject json) {
        if (Utils.isNull(json)) {
            return null;
        }
        UserGradeExtend grade = new UserGradeExtend();
        grade.setUserGrade(json.optInt("userGrade"));
        grade.setUserScore(json.optInt("userScore"));
        grade.setCurrentUserGradeScore(json.optInt("currentUserGradeScore"));
        grade.setNextUserGradeScore(json.optInt("nextUserGradeScore"));
        grade.setAnchorGrade(json.optInt("anchorGrade"));
        grade.setAnchorScore(json.optInt("anchorScore"));
        grade.setCurrentAnchorGradeScore(json.optInt("currentAnchorGradeScore"));
        grade.setNextAnchorGradeScore(json.optInt("nextAnchorGradeScore"));
        grade.setWealthGrade(json.optInt("wealthGrade"));
        grade.setWealthScore(json.optInt("wealthScore"));
        grade.setCurrentWealthGradeScore(json.optInt("currentWealthGradeScore"));
        grade.setNextWealthGradeScore(json.optInt("nextWealthGradeScore"));
        return grade;
    }

    public static class Result extends NetResult {
        /**
         * The request type given by the caller, kept so receivers can tell which grade request
         * this reply answers.
         */
        public final int type;
        public UserGradeExtend grade;

        public Result(Object sender, int type) {
            super(sender);
            this.type = type;
        }
    }
}
