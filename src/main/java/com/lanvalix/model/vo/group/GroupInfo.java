/*
 * Holds one chat group as plain fields behind getters and setters that store whatever they are
 * given, with no checks. The certification and fans type start as NORMAL and UNFANS_GROUP, so a
 * group filled without them counts as ordinary. The owner test and the display count are worked
 * out from the fields.
 */
package com.lanvalix.model.vo.group;

/**
 * A chat group: id, name, avatar, size, owner and certification.
 */
public class GroupInfo {
    private long groupId;
    private String groupName;
    private String groupAvatarId;
    private int groupMemberCount;
    private long groupOwnerUid;
    /**
     * A null passed to the setter is stored as null, and GroupAuthentificationType.isOfficialGroup
     * then answers false, as it does for NORMAL.
     */
    private GroupAuthentificationType groupAuthentificationType = GroupAuthentificationType.NORMAL;
    /**
     * Starts as UNFANS_GROUP so a group read without a type is not a fans group until the setter
     * says otherwise.
     */
    private FansGroupTypeInfo fansGroupTypeInfo = FansGroupTypeInfo.UNFANS_GROUP;

    public long getGroupId() {
        return groupId;
    }

    public void setGroupId(long groupId) {
        this.groupId = groupId;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public String getGroupAvatarId() {
        return groupAvatarId;
    }

    public void setGroupAvatarId(String groupAvatarId) {
        this.groupAvatarId = groupAvatarId;
    }

    public int getGroupMemberCount() {
        return groupMemberCount;
    }

    public void setGroupMemberCount(int groupMemberCount) {
        this.groupMemberCount = groupMemberCount;
    }

    public long getGroupOwnerUid() {
        return groupOwnerUid;
    }

    public void setGroupOwnerUid(long groupOwnerUid) {
        this.groupOwnerUid = groupOwnerUid;
    }

    /**
     * Compares uid with the stored owner uid; while the owner was never set, that uid is 0, so
     * asking with 0 answers true.
     */
    public boolean isGroupOwner(long uid) {
        return groupOwnerUid == uid;
    }

    public GroupAuthentificationType getGroupAuthentificationType() {
        return groupAuthentificationType;
    }

    public void setGroupAuthentificationType(GroupAuthentificationType groupAuthentificationType) {
        this.groupAuthentificationType = groupAuthentificationType;
    }

    public FansGroupTypeInfo getFansGroupTypeInfo() {
        return fansGroupTypeInfo;
    }

    public void setFansGroupTypeInfo(FansGroupTypeInfo fansGroupTypeInfo) {
        this.fansGroupTypeInfo = fansGroupTypeInfo;
    }

    /**
     * The member count as the share dialog shows it, "(12)".
     */
    public String getDisplayCount() {
        // Joins the raw count into the brackets, so a count of 0 gives "(0)" and a count that was
        // never set also shows "(0)".
        return "(" + groupMemberCount + ")";
    }
}
