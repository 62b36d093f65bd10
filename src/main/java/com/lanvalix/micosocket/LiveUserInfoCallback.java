package com.lanvalix.micosocket;

import com.lanvalix.common.logger.Ln;

import syncbox.micosocket.sdk.tcp.listener.OnSendMessageListener;

/**
 * Base of every socket reply handler: keeps the request's tag, which the handler puts into the
 * result it posts, and turns a failed send into handleError.
 */
public abstract class LiveUserInfoCallback implements OnSendMessageListener {

    protected Object tag;

    public LiveUserInfoCallback(Object tag) {
        this.tag = tag;
    }

    @Override
    public abstract void onSuccess(byte[] data);

    @Override
    public final void onSendFailed(int errorCode) {
        handleError(errorCode);
    }

    /**
     * The request failed: timeout, lost connection or the server's error code.
     */
    protected void handleError(int errorCode) {
        Ln.d(getClass().getSimpleName(), "handleError " + errorCode);
    }
}
