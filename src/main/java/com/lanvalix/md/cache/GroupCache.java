/*
 * Reads group data cached in GroupStore and GroupIdStore, converts the stored protobuf
 * GroupBaseInfo into GroupInfo beans, and triggers background fetches or syncs. Apart from
 * getGroup, the lookup methods read the cache before starting any fetch or sync, so the value they
 * return is the one cached at call time. The list methods walk every stored group id, skip ids
 * whose info is null, and group or sort the rest relative to the current user from MeService.
 * updateFansGroups is the only method here that writes back to the cache.
 */
package com.lanvalix.md.cache;

import com.lanvalix.common.util.Utils;
import com.lanvalix.group.util.GroupInfoComparator;
import com.lanvalix.model.leveldb.GroupIdStore;
import com.lanvalix.model.leveldb.GroupStore;
import com.lanvalix.model.protobuf.PbGroup;
import com.lanvalix.model.protobuf.convert.GroupJavaBean2Pb;
import com.lanvalix.model.protobuf.convert.GroupPb2JavaBean;
import com.lanvalix.model.service.MeService;
import com.lanvalix.model.vo.group.FansGroupTypeInfo;
import com.lanvalix.model.vo.group.GroupContact;
import com.lanvalix.model.vo.group.GroupInfo;
import com.lanvalix.net.api.NearbyLocationApi;
import com.lanvalix.sys.utils.GroupSyncUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

public class GroupCache extends GroupStore {

    /**
     * 向服务器请求最新群信息，并返回缓存中的群信息
     *
     * @param groupId 群ID
     * @return 群信息
     */
    public static GroupInfo getGroup(long groupId) {
        // Every call sends a request, even when the group is already cached.
        NearbyLocationApi.requestGroupInfo("", groupId);
        return getGroupInfo(groupId);
    }

    /**
     * 判断当前用户是否为该群群主，缓存中没有时发起拉取
     */
    public static boolean isOwnedGroup(long groupId){
        GroupInfo group = getGroupInfoOrFetch(groupId);
        // When the conversion yields null, the result is false rather than an exception.
        return !Utils.isNull(group) && group.isGroupOwner(MeService.getMeUid());
    }

    /**
     * 判断缓存群信息与待匹配群ID的数据对比，获得缺失的群ID
     */
    public static List<Long> findMissingGroupIds(HashSet<Long> groupIds) {
        List<Long> missingGroupIds = new ArrayList<>();
        // For example, ids {1, 2, 3} with only 2 cached give [1, 3]; the order follows HashSet
        // iteration, not numeric order.
        for (long groupId : groupIds) {
            PbGroup.GroupBaseInfo groupBaseInfo = getGroupBaseInfo(groupId);
            if (Utils.isNull(groupBaseInfo)) {
                missingGroupIds.add(groupId);
            }
        }
        return missingGroupIds;
    }

    /**
     * 读取缓存中的群信息
     */
    public static GroupInfo getGroupInfo(long groupId) {
        return GroupPb2JavaBean.pb2GroupInfo(getGroupBaseInfo(groupId));
    }

    /**
     * 判断缓存中是否存在，如果没有，发起拉取
     */
    public static GroupInfo getGroupInfoOrFetch(long groupId) {
        PbGroup.GroupBaseInfo groupBaseInfo = getGroupBaseInfo(groupId);
        if (Utils.isNull(groupBaseInfo)) {
            GroupSyncUtils.fetchGroup(groupId);
        }
        return GroupPb2JavaBean.pb2GroupInfo(groupBaseInfo);
    }

    /**
     * 带版本号同步
     */
    public static GroupInfo getGroupInfoSynced(long groupId) {
        PbGroup.GroupBaseInfo groupBaseInfo = getGroupBaseInfo(groupId);
        // The sequence is read from the record returned below, which may be null when the group is
        // not cached.
        GroupSyncUtils.syncGroup(groupId, getGroupBaseInfoModifySeq(groupBaseInfo));
        return GroupPb2JavaBean.pb2GroupInfo(groupBaseInfo);
    }

    /**
     * 获得群Contact信息
     */
    public static GroupContact getGroupContact() {
        HashSet<Long> groupIds = GroupIdStore.getGroupIds();

        GroupContact groupContact = new GroupContact();
        for (long groupId : groupIds) {
            GroupInfo groupInfo = getGroupInfo(groupId);
            if (Utils.ensureNotNull(groupInfo)) {
                // Owned groups are split by fans-group type into groupInfosMyFans or
                // groupInfosOwner, and groups owned by anyone else go to groupInfosJoin, so every
                // non-null group lands in exactly one list.
                if (MeService.isMe(groupInfo.getGroupOwnerUid())) {
                    if (Utils.ensureNotNull(groupInfo.getFansGroupTypeInfo())
                            && groupInfo.getFansGroupTypeInfo().isFansGroup()) {
                        groupContact.groupInfosMyFans.add(groupInfo);
                    } else {
                        groupContact.groupInfosOwner.add(groupInfo);
                    }
                } else {
                    groupContact.groupInfosJoin.add(groupInfo);
                }
            }
        }
        return groupContact;
    }

    /**
     * 获得排序后的群
     */
    public static List<GroupInfo> getSortedGroupInfos() {
        HashSet<Long> groupIds = GroupIdStore.getGroupIds();
        List<GroupInfo> groupInfos = new ArrayList<>();

        for (Long groupId : groupIds) {
            GroupInfo groupInfo = getGroupInfo(groupId);
            if (Utils.ensureNotNull(groupInfo)) {
                groupInfos.add(groupInfo);
            }
        }

        // The comparator takes the current user's uid, so the order depends on that user.
        Collections.sort(groupInfos, new GroupInfoComparator(MeService.getMeUid()));

        return groupInfos;
    }

    /**
     * 更新本地群缓存,判断哪些是直播粉丝群，并刷新缓存中的类型
     *
     * @param driverGroupIds
     */
    public static void updateFansGroups(long uid ,List<Long> driverGroupIds) {
        // A null list leaves every group untouched, while an empty list marks all of uid's cached
        // groups as UNFANS_GROUP.
        if (Utils.isNull(driverGroupIds)) {
            return;
        }
        HashSet<Long> groupIds = GroupIdStore.getGroupIds();
        for (Long groupId : groupIds) {
            GroupInfo info=getGroupInfo(groupId);
            if (Utils.ensureNotNull(info)){
                if (info.getGroupOwnerUid()==uid){
                    // For example, if uid 7 owns groups 10 and 11 and driverGroupIds is [10],
                    // group 10 becomes LIVE_FANS_GROUP and group 11 becomes UNFANS_GROUP.
                    info.setFansGroupTypeInfo(driverGroupIds.contains(info.getGroupId())?FansGroupTypeInfo.LIVE_FANS_GROUP:FansGroupTypeInfo.UNFANS_GROUP);
                }
                // Runs for every non-null group, including groups not owned by uid, which are
                // written back after conversion without a type change.
                saveGroupBaseInfo(info.getGroupId(), GroupJavaBean2Pb.toGroupBaseInfo(info));
            }
        }
    }

    /**
     * 获取用户创建的粉丝群
     *
     * @return 群列表
     */
    public static List<GroupInfo> getFansGroups(long uid) {
        HashSet<Long> groupIds = GroupIdStore.getGroupIds();
        List<GroupInfo> groupInfos = new ArrayList<>();

        for (Long groupId : groupIds) {
            GroupInfo groupInfo = getGroupInfo(groupId);
            // Requires both ownership by uid and a fans-group type, so a group whose type is null
            // is left out.
            if (Utils.ensureNotNull(groupInfo) && groupInfo.getGroupOwnerUid() == uid
                    && Utils.ensureNotNull(groupInfo.getFansGroupTypeInfo()) && groupInfo
                    .getFansGroupTypeInfo().isFansGroup()) {
                groupInfos.add(groupInfo);
            }
        }
        return groupInfos;
    }

}
