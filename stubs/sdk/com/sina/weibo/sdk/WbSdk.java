package com.sina.weibo.sdk;

import android.content.Context;

/**
 * Stand-in for the Weibo SDK (a share SDK, not rebuilt here): keeps the app key a share is sent
 * with.
 */
public class WbSdk {

    private static volatile String appKey;

    public static void install(Context context, String key) {
        appKey = key;
    }

    public static String getAppKey() {
        return appKey;
    }
}
