/*
 * The Result carries the page, the roamed location and the RoamType from construction, beside the
 * users parsed by HotUsersHandler's shared parser. This lets the receiver match a page of users to
 * the place and mode it asked for.
 */
package com.lanvalix.net.handler;

import com.lanvalix.data.user.model.MDNearbyUser;
import com.lanvalix.md.roam.utils.RoamType;
import com.lanvalix.model.vo.location.LocationVO;
import com.lanvalix.net.utils.ApiResultHandler;
import com.lanvalix.net.utils.NetResult;

import org.json.JSONObject;

import java.util.List;

/**
 * Reply to RoamApi.loadRoamUsers: one page of the users near the place roamed to.
 */
public class RoamUsersHandler extends ApiResultHandler<RoamUsersHandler.Result> {

    /**
     * The page comes before the sender here, unlike in the Result constructor.
     */
    public RoamUsersHandler(int page, Object sender, LocationVO location, RoamType roamType) {
        super(new Result(sender, page, location, roamType));
    }

    @Override
    protected void onSuccess(Result result, JSONObject json) {
        result.users = HotUsersHandler.parseNearbyUsers(json.optJSONArray("users"));
    }

    public static class Result extends NetResult {
        public final int page;
        public final LocationVO location;
        public final RoamType roamType;
        public List<MDNearbyUser> users;

        public Result(Object sender, int page, LocationVO location, RoamType roamType) {
            super(sender);
            this.page = page;
            this.location = location;
            this.roamType = roamType;
        }
    }
}
