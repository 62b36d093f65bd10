package com.lanvalix.net.handler;

import com.lanvalix.model.vo.group.GroupInfo;
import com.lanvalix.net.utils.ApiBaseHandler;
import com.lanvalix.net.utils.NetResult;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Reply to NearbyLocationApi.getUserList: the groups the user owns.
 */
public class GroupUidGroupInfosHandler extends ApiBaseHandler {

    public GroupUidGroupInfosHandler(Object sender) {
        super(sender);
    }

    @Override
    public void onSuccess(JSONObject json) {
        GroupInfosEvent result = new GroupInfosEvent(sender, true, 0);
        JSONArray groups = json.optJSONArray("groups");
        for (int i = 0; null != groups && i < groups.length(); i++) {
            result.groupInfos.add(GroupInfoHandler.parseGroup(groups.optJSONObject(i)));
        }
        result.post();
    }

    @Override
    public void onFailure(int errorCode) {
        new GroupInfosEvent(sender, false, errorCode).post();
    }

    public static class GroupInfosEvent extends NetResult {
        public final List<GroupInfo> groupInfos = new ArrayList<>();

        public GroupInfosEvent(Object sender, boolean flag, int errorCode) {
            super(sender, flag, errorCode);
        }
    }
}
