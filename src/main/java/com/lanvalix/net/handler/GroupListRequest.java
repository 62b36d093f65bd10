package com.lanvalix.net.handler;

import com.lanvalix.model.vo.group.GroupInfo;
import com.lanvalix.net.utils.ApiBaseHandler;
import com.lanvalix.net.utils.NetResult;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Reply to NearbyLocationApi.loadLocation: the groups near me.
 */
public class GroupListRequest extends ApiBaseHandler {

    public GroupListRequest(Object sender) {
        super(sender);
    }

    @Override
    public void onSuccess(JSONObject json) {
        GroupListResult result = new GroupListResult(sender, true, 0);
        JSONArray groups = json.optJSONArray("groups");
        for (int i = 0; groups != null && i < groups.length(); i++) {
            result.groups.add(GroupInfoHandler.parseGroup(groups.optJSONObject(i)));
        }
        result.post();
    }

    @Override
    public void onFailure(int errorCode) {
        new GroupListResult(sender, false, errorCode).post();
    }

    public static class GroupListResult extends NetResult {
        public final List<GroupInfo> groups = new ArrayList<>();

        public GroupListResult(Object sender, boolean flag, int errorCode) {
            super(sender, flag, errorCode);
        }
    }
}
