package com.lanvalix.net.handler;

import com.lanvalix.data.model.MDFeatureUser;
import com.lanvalix.net.utils.ApiBaseHandler;
import com.lanvalix.net.utils.NetResult;
import com.lanvalix.net.utils.UserInfoParser;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Reply to UserDiscoverApi.loadRecommendUsers: one page of recommended users with a few of their
 * photos.
 */
public class RecommendUsersHandler extends ApiBaseHandler {

    private final int page;

    public RecommendUsersHandler(Object sender, int page) {
        super(sender);
        this.page = page;
    }

    @Override
    public void onSuccess(JSONObject json) {
        FavedUsersResult result = new FavedUsersResult(sender, true, 0, page);
        JSONArray array = json.optJSONArray("users");
        for (int i = 0; null != array && i < array.length(); i++) {
            MDFeatureUser user = new MDFeatureUser(UserInfoParser.parse(array.optJSONObject(i)));
            user.setPhotos(strings(array.optJSONObject(i).optJSONArray("photos")));
            result.users.add(user);
        }
        result.post();
    }

    @Override
    public void onFailure(int errorCode) {
        new FavedUsersResult(sender, false, errorCode, page).post();
    }

    public static class FavedUsersResult extends NetResult {
        public final int page;
        public final List<MDFeatureUser> users = new ArrayList<>();

        public FavedUsersResult(Object sender, boolean flag, int errorCode, int page) {
            super(sender, flag, errorCode);
            this.page = page;
        }
    }
}
