package com.sina.weibo.sdk.share;

/**
 * Stand-in for the Weibo SDK (a share SDK, not rebuilt here): the outcome of a Weibo share.
 */
public interface WbShareCallback {
    void onWbShareSuccess();

    void onWbShareCancel();

    void onWbShareFail();
}
