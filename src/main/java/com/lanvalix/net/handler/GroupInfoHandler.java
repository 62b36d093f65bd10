/*
 * Handles a single-group reply and parses groups for other handlers. onSuccess converts the
 * reply's group, with the reply's seq, to its stored form and saves it under the requested
 * groupId. It then reads the group back from GroupStore, so the result reflects the store even
 * when the reply has no group. GroupListRequest and GroupUidGroupInfosHandler also use parseGroup
 * and parseGroups.
 */
package com.lanvalix.net.handler;

import com.lanvalix.common.util.Utils;
import com.lanvalix.model.leveldb.GroupStore;
import com.lanvalix.model.protobuf.convert.GroupJavaBean2Pb;
import com.lanvalix.model.protobuf.convert.GroupPb2JavaBean;
import com.lanvalix.model.vo.group.FansGroupTypeInfo;
import com.lanvalix.model.vo.group.GroupAuthentificationType;
import com.lanvalix.model.vo.group.GroupInfo;
import com.lanvalix.net.utils.ApiResultHandler;
import com.lanvalix.net.utils.NetResult;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Reply to NearbyLocationApi.requestGroupInfo: a changed group is kept in GroupStore; the result
 * carries the group as kept.
 */
public class GroupInfoHandler extends ApiResultHandler<GroupInfoHandler.Result> {

    /**
     * The id that was asked for. The group is saved and read under this id, not under the groupId
     * inside the reply.
     */
    private final long groupId;

    public GroupInfoHandler(Object sender, long groupId) {
        super(new Result(sender));
        this.groupId = groupId;
    }

    @Override
    protected void onSuccess(Result result, JSONObject json) {
        JSONObject group = json.optJSONObject("group");
        if (Utils.isNotNull(group)) {
            GroupStore.saveGroupBaseInfo(groupId, GroupJavaBean2Pb.toGroupBaseInfo(parseGroup(group), group.optLong("seq")));
        }
        // Runs whether or not a group came back, so a reply without one yields whatever GroupStore
        // already holds for groupId.
        result.groupInfo = GroupPb2JavaBean.pb2GroupInfo(GroupStore.getGroupBaseInfo(groupId));
    }

    /**
     * A group as the server sends it.
     */
    public static GroupInfo parseGroup(JSONObject json) {
        GroupInfo groupInfo = new GroupInfo();
        groupInfo.setGroupId(json.optLong("groupId"));
        groupInfo.setGroupName(json.optString("name"));
        groupInfo.setGroupAvatarId(json.optString("avatar"));
        groupInfo.setGroupMemberCount(json.optInt("members"));
        groupInfo.setGroupOwnerUid(json.optLong("owner"));
        // auth and fansType arrive as integers and are mapped by their enums' valueOf, and a
        // missing key maps as 0.
        groupInfo.setGroupAuthentificationType(GroupAuthentificationType.valueOf(json.optInt("auth")));
        groupInfo.setFansGroupTypeInfo(FansGroupTypeInfo.valueOf(json.optInt("fansType")));
        return groupInfo;
    }

    /**
     * The groups of a list reply.
     */
    static List<GroupInfo> parseGroups(JSONArray array) {
        List<GroupInfo> groups = new ArrayList<>();
        // A null array yields an empty list.
        for (int i = 0; null != array && i < array.length(); i++) {
            groups.add(parseGroup(array.optJSONObject(i)));
        }
        return groups;
    }

    public static class Result extends NetResult {
        public GroupInfo groupInfo;

        public Result(Object sender) {
            super(sender);
        }
    }
}
