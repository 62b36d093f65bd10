package com.lanvalix.net.api;

import com.lanvalix.net.ApiClient;
import com.lanvalix.net.handler.LiveTopFansHandler;

/**
 * The gift bills: who gave a user what.
 */
public class BillApi {

    /**
     * A page of the users who gave the user uid the most (LiveTopFansHandler).
     */
    public static void getBills(Object tag, long uid, int page, int size) {
        ApiClient.mainService()
                .billFans(uid, page, size)
                .enqueue(new LiveTopFansHandler(tag, uid));
    }
}
