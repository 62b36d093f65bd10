/*
 * Wraps the daily quota store with live-broadcast push counters; the tips quota allows one use
 * before hasQuota reports false.
 */
package com.lanvalix.sys.gate;

public class LiveBroadcastPushQuota extends PushQuota {

    public static void consumeBroadcastPushQuota() {
        consumeQuota("QUOTA_LIVE_BROADCASTING_PUSH");
    }

    public static boolean hasBroadcastPushTipsQuota() {
        return hasQuota("QUOTA_LIVE_BROADCASTING_PUSH_TIPS", 1);
    }

    public static void consumeBroadcastPushTipsQuota() {
        consumeQuota("QUOTA_LIVE_BROADCASTING_PUSH_TIPS");
    }
}
