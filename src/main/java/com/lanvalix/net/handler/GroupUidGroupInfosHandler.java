/*
 * Parses the groups a user owns into a GroupInfosEvent. When MeService.isMe holds for that uid, it
 * also saves each group to GroupStore and adds each group's id to the id set kept in GroupIdStore.
 */
package com.lanvalix.net.handler;

import com.lanvalix.model.leveldb.GroupIdStore;
import com.lanvalix.model.leveldb.GroupStore;
import com.lanvalix.model.protobuf.convert.GroupJavaBean2Pb;
import com.lanvalix.model.service.MeService;
import com.lanvalix.model.vo.group.GroupInfo;
import com.lanvalix.net.utils.ApiResultHandler;
import com.lanvalix.net.utils.NetResult;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

/**
 * Reply to NearbyLocationApi.getUserList: the groups the user owns. Mine are kept (GroupStore and
 * GroupIdStore), so that GroupCache has them.
 */
public class GroupUidGroupInfosHandler extends ApiResultHandler<GroupUidGroupInfosHandler.GroupInfosEvent> {

    private final long uid;

    public GroupUidGroupInfosHandler(Object sender, long uid) {
        super(new GroupInfosEvent(sender));
        this.uid = uid;
    }

    @Override
    protected void onSuccess(GroupInfosEvent result, JSONObject json) {
        result.groupInfos.addAll(GroupInfoHandler.parseGroups(json.optJSONArray("groups")));
        if (MeService.isMe(uid)) {
            // Adds to the stored id set, so ids already stored are kept and a repeated id counts
            // once. The set is written back once, after the loop, and not once per group.
            HashSet<Long> groupIds = GroupIdStore.getGroupIds();
            for (GroupInfo group : result.groupInfos) {
                // Saved without a seq, unlike in GroupInfoHandler, which passes the reply's seq.
                GroupStore.saveGroupBaseInfo(group.getGroupId(), GroupJavaBean2Pb.toGroupBaseInfo(group));
                groupIds.add(group.getGroupId());
            }
            GroupIdStore.saveGroupIds(groupIds);
        }
    }

    public static class GroupInfosEvent extends NetResult {
        public final List<GroupInfo> groupInfos = new ArrayList<>();

        public GroupInfosEvent(Object sender) {
            super(sender);
        }
    }
}
