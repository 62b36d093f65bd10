package com.lanvalix.net.api;

import com.lanvalix.net.ApiClient;
import com.lanvalix.net.handler.GroupInfoHandler;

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
}
