package com.lanvalix.net.handler;

import com.lanvalix.data.user.model.MDNearbyUser;
import com.lanvalix.net.utils.ApiBaseHandler;
import com.lanvalix.net.utils.NetResult;

import org.json.JSONObject;

import java.util.List;

/**
 * Reply to UserDiscoverApi.loadNewUsers: one page of the newest users.
 */
public class RecentUsersRequest extends ApiBaseHandler {

    private final int page;

    public RecentUsersRequest(Object sender, int page) {
        super(sender);
        this.page = page;
    }

    @Override
    public void onSuccess(JSONObject json) {
        RecentUsersResult result = new RecentUsersResult(sender, true, 0, page);
        result.users = HotUsersHandler.parseNearbyUsers(json.optJSONArray("users"));
        result.post();
    }

    @Override
    public void onFailure(int errorCode) {
        new RecentUsersResult(sender, false, errorCode, page).post();
    }

    public static class RecentUsersResult extends NetResult {
        public final int page;
        public List<MDNearbyUser> users;

        public RecentUsersResult(Object sender, boolean flag, int errorCode, int page) {
            super(sender, flag, errorCode);
            this.page = page;
        }
    }
}
