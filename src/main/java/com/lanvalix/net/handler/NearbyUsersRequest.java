package com.lanvalix.net.handler;

import com.lanvalix.data.user.model.MDNearbyUser;
import com.lanvalix.net.utils.ApiResultHandler;
import com.lanvalix.net.utils.NetResult;
import com.lanvalix.sys.gate.PushQuota;

import org.json.JSONObject;

import java.util.List;

/**
 * Reply to UserDiscoverApi.loadNearbyUsers: one page of the users nearby. When the request carried
 * my time zone and registration time (up), the day's push quota is used.
 */
public class NearbyUsersRequest extends ApiResultHandler<NearbyUsersRequest.NearbyUsersResult> {

    private final boolean up;

    public NearbyUsersRequest(Object sender, int page, boolean up) {
        super(new NearbyUsersResult(sender, page));
        this.up = up;
    }

    @Override
    protected void onSuccess(NearbyUsersResult result, JSONObject json) {
        if (up) {
            PushQuota.consumePushQuota();
        }
        result.users = HotUsersHandler.parseNearbyUsers(json.optJSONArray("users"));
    }

    public static class NearbyUsersResult extends NetResult {
        public final int page;
        public List<MDNearbyUser> users;

        public NearbyUsersResult(Object sender, int page) {
            super(sender);
            this.page = page;
        }
    }
}
