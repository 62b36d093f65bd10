/*
 * Rebuilds a GroupInfo bean from a received GroupBaseInfo message. It is the counterpart of
 * GroupJavaBean2Pb, except that the message's modifySeq is not copied into the bean.
 */
package com.lanvalix.model.protobuf.convert;

import com.lanvalix.common.util.Utils;
import com.lanvalix.model.protobuf.PbGroup;
import com.lanvalix.model.vo.group.FansGroupTypeInfo;
import com.lanvalix.model.vo.group.GroupAuthentificationType;
import com.lanvalix.model.vo.group.GroupInfo;

public class GroupPb2JavaBean {

    /**
     * Null for null.
     */
    public static GroupInfo pb2GroupInfo(PbGroup.GroupBaseInfo groupBaseInfo) {
        // A missing message gives null rather than an empty bean, so callers must check the
        // result.
        if (Utils.isNull(groupBaseInfo)) {
            return null;
        }
        GroupInfo groupInfo = new GroupInfo();
        groupInfo.setGroupId(groupBaseInfo.getGroupId());
        groupInfo.setGroupName(groupBaseInfo.getGroupName());
        groupInfo.setGroupAvatarId(groupBaseInfo.getGroupAvatar());
        groupInfo.setGroupMemberCount(groupBaseInfo.getMemberCount());
        groupInfo.setGroupOwnerUid(groupBaseInfo.getOwnerUid());
        // The numeric codes go back to enum values through each enum's valueOf taking the code,
        // which mirrors the value() calls made when sending.
        groupInfo.setGroupAuthentificationType(GroupAuthentificationType.valueOf(groupBaseInfo.getAuthType()));
        groupInfo.setFansGroupTypeInfo(FansGroupTypeInfo.valueOf(groupBaseInfo.getFansGroupType()));
        return groupInfo;
    }
}
