package com.lanvalix.sys.utils;

import com.lanvalix.net.api.NearbyLocationApi;

/**
 * Brings groups from the server into GroupStore.
 */
public class GroupSyncUtils {

    private static final String TAG = "GroupSyncUtils";

    public static void fetchGroup(long groupId) {
        NearbyLocationApi.requestGroupInfo(TAG, groupId);
    }

    /**
     * modifySeq: the version kept on the device, null when none; an unchanged group is not sent
     * again.
     */
    public static void syncGroup(long groupId, Long modifySeq) {
        NearbyLocationApi.requestGroupInfo(TAG, groupId, modifySeq);
    }
}
