package com.lanvalix.net.handler;

import com.lanvalix.common.util.Utils;
import com.lanvalix.model.leveldb.GroupStore;
import com.lanvalix.model.protobuf.convert.GroupJavaBean2Pb;
import com.lanvalix.model.protobuf.convert.GroupPb2JavaBean;
import com.lanvalix.model.vo.group.FansGroupTypeInfo;
import com.lanvalix.model.vo.group.GroupAuthentificationType;
import com.lanvalix.model.vo.group.GroupInfo;
import com.lanvalix.net.utils.ApiBaseHandler;
import com.lanvalix.net.utils.NetResult;

import org.json.JSONObject;

/**
 * Reply to NearbyLocationApi.requestGroupInfo: a changed group is kept in GroupStore; the result
 * carries the group as kept.
 */
public class GroupInfoHandler extends ApiBaseHandler {

    private final long groupId;

    public GroupInfoHandler(Object sender, long groupId) {
        super(sender);
        this.groupId = groupId;
    }

    @Override
    public void onSuccess(JSONObject json) {
        JSONObject group = json.optJSONObject("group");
        if (Utils.isNotNull(group)) {
            GroupStore.saveGroupBaseInfo(groupId, GroupJavaBean2Pb.toGroupBaseInfo(parseGroup(group), group.optLong("seq")));
        }
        new Result(sender, true, 0, GroupPb2JavaBean.pb2GroupInfo(GroupStore.getGroupBaseInfo(groupId))).post();
    }

    @Override
    public void onFailure(int errorCode) {
        new Result(sender, false, errorCode, null).post();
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
        groupInfo.setGroupAuthentificationType(GroupAuthentificationType.valueOf(json.optInt("auth")));
        groupInfo.setFansGroupTypeInfo(FansGroupTypeInfo.valueOf(json.optInt("fansType")));
        return groupInfo;
    }

    public static class Result extends NetResult {
        public final GroupInfo groupInfo;

        public Result(Object sender, boolean flag, int errorCode, GroupInfo groupInfo) {
            super(sender, flag, errorCode);
            this.groupInfo = groupInfo;
        }
    }
}
