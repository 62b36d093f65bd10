package com.lanvalix.net.handler;

import com.lanvalix.data.user.model.MDNearbyUser;
import com.lanvalix.net.utils.ApiBaseHandler;
import com.lanvalix.net.utils.NetResult;
import com.lanvalix.sys.gate.PushQuota;

import org.json.JSONObject;

import java.util.List;

/**
 * Reply to UserDiscoverApi.loadNearbyUsers: one page of the users nearby. When the request carried
 * my time zone and registration time (up), the day's push quota is used.
 */
public class NearbyUsersRequest extends ApiBaseHandler {

    private final int page;
    private final boolean up;

    public NearbyUsersRequest(Object sender, int page, boolean up) {
        super(sender);
        this.page = page;
        this.up = up;
    }

    @Override
    public void onSuccess(JSONObject json) {
        if (up) {
            PushQuota.consumePushQuota();
        }
        NearbyUsersResult result = new NearbyUsersResult(sender, true, 0, page);
        result.users = HotUsersHandler.parseNearbyUsers(json.optJSONArray("users"));
        result.post();
    }

    @Override
    public void onFailure(int errorCode) {
        new NearbyUsersResult(sender, false, errorCode, page).post();
    }

    public static class NearbyUsersResult extends NetResult {
        public final int page;
        public List<MDNearbyUser> users;

        public NearbyUsersResult(Object sender, boolean flag, int errorCode, int page) {
            super(sender, flag, errorCode);
            this.page = page;
        }
    }
}
