package com.lanvalix.net.handler;

import com.lanvalix.data.user.model.MDNearbyUser;
import com.lanvalix.md.roam.utils.RoamType;
import com.lanvalix.model.vo.location.LocationVO;
import com.lanvalix.net.utils.ApiBaseHandler;
import com.lanvalix.net.utils.NetResult;

import org.json.JSONObject;

import java.util.List;

/**
 * Reply to RoamApi.loadRoamUsers: one page of the users near the place roamed to.
 */
public class RoamUsersHandler extends ApiBaseHandler {

    private final int page;
    private final LocationVO location;
    private final RoamType roamType;

    public RoamUsersHandler(int page, Object sender, LocationVO location, RoamType roamType) {
        super(sender);
        this.page = page;
        this.location = location;
        this.roamType = roamType;
    }

    @Override
    public void onSuccess(JSONObject json) {
        Result result = result(true, 0);
        result.users = HotUsersHandler.parseNearbyUsers(json.optJSONArray("users"));
        result.post();
    }

    @Override
    public void onFailure(int errorCode) {
        result(false, errorCode).post();
    }

    private Result result(boolean flag, int errorCode) {
        Result result = new Result(sender, flag, errorCode);
        result.page = page;
        result.location = location;
        result.roamType = roamType;
        return result;
    }

    public static class Result extends NetResult {
        public int page;
        public LocationVO location;
        public RoamType roamType;
        public List<MDNearbyUser> users;

        public Result(Object sender, boolean flag, int errorCode) {
            super(sender, flag, errorCode);
        }
    }
}
