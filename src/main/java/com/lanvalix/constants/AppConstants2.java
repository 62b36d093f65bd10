package com.lanvalix.constants;

import com.lanvalix.common.util.AppInfoUtils;

/**
 * The app's fixed values: the uids of the server's own accounts, and the switches that only
 * debug builds turn on.
 */
public class AppConstants2 {

    public static final long ASSISTANT_UID = 10000;
    public static final long SUBSCRIPTION_UID = 10001;
    public static final long MUTUAL_LIKE_NOTICE_UID = 10002;
    public static final long NEW_USER_RECOMMEND_UID = 10003;
    public static final long GROUP_ASSISTANT_UID = 10004;
    public static final long LIVE_ASSISTANT_UID = 10005;
    public static final long GAME_ASSISTANT_UID = 10006;

    public static boolean isAssistantUid(long uid) {
        return ASSISTANT_UID == uid;
    }

    public static boolean isSubscriptionUid(long uid) {
        return SUBSCRIPTION_UID == uid;
    }

    public static boolean isMutualLikeNoticeUid(long uid) {
        return MUTUAL_LIKE_NOTICE_UID == uid;
    }

    public static boolean isNewUserRecommendUid(long uid) {
        return NEW_USER_RECOMMEND_UID == uid;
    }

    public static boolean isGroupAssistantUid(long uid) {
        return GROUP_ASSISTANT_UID == uid;
    }

    public static boolean isLiveAssistantUid(long uid) {
        return LIVE_ASSISTANT_UID == uid;
    }

    public static boolean isGameAssistantUid(long uid) {
        return GAME_ASSISTANT_UID == uid;
    }

    /**
     * Any of the server's own accounts.
     */
    public static boolean isSystemUid(long uid) {
        return uid >= ASSISTANT_UID && uid <= GAME_ASSISTANT_UID;
    }

    public static boolean isDebugMode() {
        return AppInfoUtils.INSTANCE.isDebug();
    }

    /**
     * Test (debug) builds run without the request intervals.
     */
    public static boolean isTest() {
        return isDebugMode();
    }

    /**
     * Admin tools (no request intervals) are in debug builds only.
     */
    public static boolean isAdmin() {
        return isDebugMode();
    }

    /**
     * Debug builds show ads to everyone, so that they can be checked.
     */
    public static boolean isAdForceEnabled() {
        return isDebugMode();
    }

    /**
     * Debug builds may lock the user's location to a chosen place (LocationPref).
     */
    public static boolean isLockLocateEnabled() {
        return isDebugMode();
    }
}
