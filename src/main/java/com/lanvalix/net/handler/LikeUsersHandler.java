package com.lanvalix.net.handler;

import com.lanvalix.data.model.LikedUserInfo;
import com.lanvalix.net.utils.ApiBaseHandler;
import com.lanvalix.net.utils.NetResult;
import com.lanvalix.net.utils.UserInfoParser;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Reply to UserQueryApi's like lists (who likes me, whom I like, both): one page of users with
 * when the like was made and the like relation.
 */
public class LikeUsersHandler extends ApiBaseHandler {

    private final int page;

    public LikeUsersHandler(Object sender, int page) {
        super(sender);
        this.page = page;
    }

    @Override
    public void onSuccess(JSONObject json) {
        UserListResult result = new UserListResult(sender, true, 0, page);
        JSONArray users = json.optJSONArray("users");
        for (int i = 0; null != users && i < users.length(); i++) {
            JSONObject user = users.optJSONObject(i);
            result.users.add(new LikedUserInfo(UserInfoParser.parse(user), user.optLong("likedTime"), user.optInt("likeType"), false));
        }
        result.post();
    }

    @Override
    public void onFailure(int errorCode) {
        new UserListResult(sender, false, errorCode, page).post();
    }

    public static class UserListResult extends NetResult {
        public final int page;
        public final List<LikedUserInfo> users = new ArrayList<>();

        public UserListResult(Object sender, boolean flag, int errorCode, int page) {
            super(sender, flag, errorCode);
            this.page = page;
        }
    }
}
