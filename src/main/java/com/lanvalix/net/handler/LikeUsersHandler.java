package com.lanvalix.net.handler;

import com.lanvalix.data.model.LikedUserInfo;
import com.lanvalix.net.utils.ApiResultHandler;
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
public class LikeUsersHandler extends ApiResultHandler<LikeUsersHandler.UserListResult> {

    public LikeUsersHandler(Object sender, int page) {
        super(new UserListResult(sender, page));
    }

    @Override
    protected void onSuccess(UserListResult result, JSONObject json) {
        JSONArray users = json.optJSONArray("users");
        for (int i = 0; null != users && i < users.length(); i++) {
            JSONObject user = users.optJSONObject(i);
            result.users.add(new LikedUserInfo(UserInfoParser.parse(user), user.optLong("likedTime"), user.optInt("likeType"), false));
        }
    }

    public static class UserListResult extends NetResult {
        public final int page;
        public final List<LikedUserInfo> users = new ArrayList<>();

        public UserListResult(Object sender, int page) {
            super(sender);
            this.page = page;
        }
    }
}
