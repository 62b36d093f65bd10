package com.lanvalix.net.api;

import com.lanvalix.common.util.Utils;
import com.lanvalix.model.service.MeService;
import com.lanvalix.model.vo.location.LocationVO;
import com.lanvalix.net.ApiClient;
import com.lanvalix.net.handler.GroupInfoHandler;
import com.lanvalix.net.handler.GroupListRequest;
import com.lanvalix.net.handler.GroupUidGroupInfosHandler;

/**
 * Groups: one group's info.
 */
public class NearbyLocationApi {

    public static void requestGroupInfo(Object tag, Long groupId) {
        requestGroupInfo(tag, groupId, null);
    }

    /**
     * modifySeq: the version the device has; the server then sends the group only if it changed.
     */
    public static void requestGroupInfo(Object tag, Long groupId, Long modifySeq) {
        ApiClient.mainService()
                .groupInfo(groupId, modifySeq)
                .enqueue(new GroupInfoHandler(tag, groupId));
    }

    /**
     * The groups near my last location, a page at a time.
     */
    public static void loadLocation(Object tag, int page) {
        LocationVO location = MeService.getMyLocation("groupNearby");
        ApiClient.mainService()
                .groupNearby(page, Utils.isNull(location) ? null : location.getLatitude(),
                        Utils.isNull(location) ? null : location.getLongitude())
                .enqueue(new GroupListRequest(tag));
    }

    /**
     * A page of the groups the user owns (GroupUidGroupInfosHandler).
     */
    public static void getUserList(Object tag, long uid, int page, int size) {
        ApiClient.mainService()
                .groupUser(uid, page, size)
                .enqueue(new GroupUidGroupInfosHandler(tag, uid));
    }
}
