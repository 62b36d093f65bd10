package com.lanvalix.net.handler;

import com.lanvalix.model.vo.group.GroupInfo;
import com.lanvalix.net.utils.ApiResultHandler;
import com.lanvalix.net.utils.NetResult;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Reply to NearbyLocationApi.getUserList: the groups the user owns.
 */
public class GroupUidGroupInfosHandler extends ApiResultHandler<GroupUidGroupInfosHandler.GroupInfosEvent> {

    public GroupUidGroupInfosHandler(Object sender) {
        super(new GroupInfosEvent(sender));
    }

    @Override
    protected void onSuccess(GroupInfosEvent result, JSONObject json) {
        result.groupInfos.addAll(GroupInfoHandler.parseGroups(json.optJSONArray("groups")));
    }

    public static class GroupInfosEvent extends NetResult {
        public final List<GroupInfo> groupInfos = new ArrayList<>();

        public GroupInfosEvent(Object sender) {
            super(sender);
        }
    }
}
