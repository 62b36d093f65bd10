package com.sina.weibo.sdk.share;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;

import com.sina.weibo.sdk.WbSdk;

/**
 * Stand-in for the Weibo SDK (a share SDK, not rebuilt here). registerApp needs the app key that
 * WbSdk.install gave; a share hands the text to the Weibo app, and the Weibo app's answer (the
 * intent the activity receives back) carries "_weibo_resp_errcode": 0 success, 1 cancel, else
 * failure.
 */
public class WbShareHandler {

    static final String WEIBO_PACKAGE = "com.sina.weibo";
    public static final int REQUEST_WEIBO_SHARE = 765;

    private final Activity activity;
    private boolean registered;

    public WbShareHandler(Activity activity) {
        this.activity = activity;
    }

    public boolean registerApp() {
        registered = WbSdk.getAppKey() != null;
        return registered;
    }

    /**
     * False when the app was not registered or Weibo is not installed.
     */
    public boolean shareText(String text) {
        if (!registered) {
            return false;
        }
        Intent intent = new Intent(Intent.ACTION_SEND).setPackage(WEIBO_PACKAGE)
                .putExtra(Intent.EXTRA_TEXT, text).putExtra("appKey", WbSdk.getAppKey());
        try {
            activity.startActivityForResult(intent, REQUEST_WEIBO_SHARE);
            return true;
        } catch (ActivityNotFoundException e) {
            return false;
        }
    }

    public void doResultIntent(Intent intent, WbShareCallback callback) {
        int code = intent == null ? -1 : intent.getIntExtra("_weibo_resp_errcode", -1);
        if (code == 0) {
            callback.onWbShareSuccess();
        } else if (code == 1) {
            callback.onWbShareCancel();
        } else {
            callback.onWbShareFail();
        }
    }
}
