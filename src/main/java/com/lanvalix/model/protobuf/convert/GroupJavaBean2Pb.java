/*
 * Converts a GroupInfo bean into the protobuf GroupBaseInfo message. A null group name or avatar
 * id is sent as "" because protobuf setters reject null. The one-argument form sends a modifySeq
 * of 0.
 */
package com.lanvalix.model.protobuf.convert;

import com.lanvalix.model.protobuf.PbGroup;
import com.lanvalix.model.vo.group.GroupInfo;

public class GroupJavaBean2Pb {

    public static PbGroup.GroupBaseInfo toGroupBaseInfo(GroupInfo groupInfo) {
        // With no server version known, modifySeq is sent as 0.
        return toGroupBaseInfo(groupInfo, 0L);
    }

    /**
     * modifySeq: the server's version of the group.
     */
    public static PbGroup.GroupBaseInfo toGroupBaseInfo(GroupInfo groupInfo, long modifySeq) {
        // The auth and fans-group types go out as their numeric value() codes. groupInfo and both
        // of its enum fields must be non-null, or this throws NullPointerException.
        return PbGroup.GroupBaseInfo.newBuilder()
                .setGroupId(groupInfo.getGroupId())
                .setGroupName(null == groupInfo.getGroupName() ? "" : groupInfo.getGroupName())
                .setGroupAvatar(null == groupInfo.getGroupAvatarId() ? "" : groupInfo.getGroupAvatarId())
                .setMemberCount(groupInfo.getGroupMemberCount())
                .setOwnerUid(groupInfo.getGroupOwnerUid())
                .setAuthType(groupInfo.getGroupAuthentificationType().value())
                .setFansGroupType(groupInfo.getFansGroupTypeInfo().value())
                .setModifySeq(modifySeq)
                .build();
    }
}
