package com.lanvalix.sys.gate;

import com.lanvalix.model.pref.user.QuotaDayPref;

/**
 * Base for the gate classes, which inherit hasQuota, consumeQuota and saveQuotaCount through it.
 */
public class PushQuota extends QuotaDayPref {

    /**
        check if current user has quota to push
    */
    public static boolean hasPushQuota() {
        // A single push is allowed under this key.
        return hasQuota("QUOTA_PUSH", 1);
    }

    /**
        consume push quota
    */
    public static void consumePushQuota() {
        consumeQuota("QUOTA_PUSH");
    }
}
