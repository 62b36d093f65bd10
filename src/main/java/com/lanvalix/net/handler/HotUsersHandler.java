package com.lanvalix.net.handler;

import com.lanvalix.data.user.model.MDNearbyUser;
import com.lanvalix.net.utils.ApiResultHandler;
import com.lanvalix.net.utils.NetResult;
import com.lanvalix.net.utils.UserInfoParser;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Reply to UserDiscoverApi.loadHotUsers: one page of hot users (no tag: the people page takes
 * every one).
 */
public class HotUsersHandler extends ApiResultHandler<HotUsersHandler.HotUsersResult> {

    public HotUsersHandler(int page) {
        super(new HotUsersResult(null, page));
    }

    @Override
    protected void onSuccess(HotUsersResult result, JSONObject json) {
        result.users = parseNearbyUsers(json.optJSONArray("users"));
    }

    /**
     * The users of a list reply, with how far away they are (km, negative when unknown) and when
     * they were located.
     */
    static List<MDNearbyUser> parseNearbyUsers(JSONArray array) {
        List<MDNearbyUser> users = new ArrayList<>();
        for (int i = 0; null != array && i < array.length(); i++) {
            JSONObject json = array.optJSONObject(i);
            users.add(new MDNearbyUser(UserInfoParser.parse(json), json.optDouble("distance", -1D), json.optLong("lastUpdate")));
        }
        return users;
    }

    public static class HotUsersResult extends NetResult {
        public final int page;
        public List<MDNearbyUser> users;

        public HotUsersResult(Object sender, int page) {
            super(sender);
            this.page = page;
        }
    }
}
