package com.tencent.bugly.crashreport;

/**
 * Stand-in for Tencent Bugly's crash reporter (not served by a public registry): it reports
 * nothing and keeps the user id that crash reports would carry.
 */
public class CrashReport {

    private static String userId = "";

    public static String getUserId() {
        return userId;
    }

    public static void setUserId(String id) {
        userId = id;
    }
}
