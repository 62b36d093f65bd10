package com.lanvalix.group.util;

import com.lanvalix.model.vo.group.GroupInfo;

import java.util.Comparator;

/**
 * The order of my groups: the ones I own first, then the larger ones, then by id.
 */
public class GroupInfoComparator implements Comparator<GroupInfo> {

    private final long meUid;

    public GroupInfoComparator(long meUid) {
        this.meUid = meUid;
    }

    @Override
    public int compare(GroupInfo one, GroupInfo other) {
        boolean oneOwned = one.isGroupOwner(meUid);
        if (oneOwned != other.isGroupOwner(meUid)) {
            return oneOwned ? -1 : 1;
        }
        if (one.getGroupMemberCount() != other.getGroupMemberCount()) {
            return other.getGroupMemberCount() > one.getGroupMemberCount() ? 1 : -1;
        }
        return Long.compare(one.getGroupId(), other.getGroupId());
    }
}
