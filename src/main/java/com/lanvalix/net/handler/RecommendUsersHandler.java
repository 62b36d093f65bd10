/*
 * Builds an MDFeatureUser for each element of "users". UserInfoParser supplies the common user
 * fields, and the "photos" array is attached separately. Each user is appended to a list the
 * Result creates up front.
 */
package com.lanvalix.net.handler;

import com.lanvalix.data.model.MDFeatureUser;
import com.lanvalix.net.utils.ApiResultHandler;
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
public class RecommendUsersHandler extends ApiResultHandler<RecommendUsersHandler.FavedUsersResult> {

    public RecommendUsersHandler(Object sender, int page) {
        super(new FavedUsersResult(sender, page));
    }

    @Override
    protected void onSuccess(FavedUsersResult result, JSONObject json) {
        JSONArray array = json.optJSONArray("users");
        // A missing "users" array leaves the list empty, not null.
        for (int i = 0; null != array && i < array.length(); i++) {
            MDFeatureUser user = new MDFeatureUser(UserInfoParser.parse(array.optJSONObject(i)));
            // Reads the same element a second time, so each element must be an object.
            user.setPhotos(strings(array.optJSONObject(i).optJSONArray("photos")));
            result.users.add(user);
        }
    }

    public static class FavedUsersResult extends NetResult {
        public final int page;
        /**
         * Final and created empty, so a reply that never succeeds still leaves an empty list.
         */
        public final List<MDFeatureUser> users = new ArrayList<>();

        public FavedUsersResult(Object sender, int page) {
            super(sender);
            this.page = page;
        }
    }
}
