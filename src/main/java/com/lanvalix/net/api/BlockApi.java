package com.lanvalix.net.api;

import com.lanvalix.net.ApiClient;
import com.lanvalix.net.handler.ReportMessages;

/**
 * Reporting users to the app's staff.
 */
public class BlockApi {

    /**
     * Reports the user for the reason picked (its value in the report dialog).
     */
    public static void reportUser(Object tag, long uid, int reason) {
        ApiClient.mainService()
                .userReport(uid, reason)
                .enqueue(new ReportMessages(tag, uid));
    }
}
