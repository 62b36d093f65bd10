package com.tencent.tauth;

/**
 * Stand-in for the Tencent QQ open SDK (a share SDK, not rebuilt here): the listener of a QQ share.
 */
public interface IUiListener {
    void onComplete(Object response);

    void onError(UiError error);

    void onCancel();
}
