/*
 * Tags the Result with the requested page. On success it turns the "users" array into MDNearbyUser
 * objects with the parser HotUsersHandler shares, so this list is parsed the same way as the
 * nearby and roam lists.
 */
package com.lanvalix.net.handler;

import com.lanvalix.data.user.model.MDNearbyUser;
import com.lanvalix.net.utils.ApiResultHandler;
import com.lanvalix.net.utils.NetResult;

import org.json.JSONObject;

import java.util.List;

/**
 * Reply to UserDiscoverApi.loadNewUsers: one page of the newest users.
 */
public class RecentUsersRequest extends ApiResultHandler<RecentUsersRequest.RecentUsersResult> {

    public RecentUsersRequest(Object sender, int page) {
        super(new RecentUsersResult(sender, page));
    }

    @Override
    protected void onSuccess(RecentUsersResult result, JSONObject json) {
        result.users = HotUsersHandler.parseNearbyUsers(json.optJSONArray("users"));
    }

    public static class RecentUsersResult extends NetResult {
        /**
         * Echoes the request's page so the receiver can place the users.
         */
        public final int page;
        public List<MDNearbyUser> users;

        public RecentUsersResult(Object sender, int page) {
            super(sender);
            this.page = page;
        }
    }
}
