/*
 * Only logs the outcome of a push-switch change request: success and the error code both go to
 * Ln.d. No event is posted, so nothing else in the app is told whether the change took effect.
 */
package com.lanvalix.micosocket.live;

import com.lanvalix.common.logger.Ln;
import com.lanvalix.micosocket.LiveUserInfoCallback;
import com.lanvalix.model.protobuf.PbLive;

public class LivePushSwitchChangeHandler extends LiveUserInfoCallback {
    private PbLive.LiveSwitchesCode switches;

    public LivePushSwitchChangeHandler(Object tag, PbLive.LiveSwitchesCode switches) {
        super(tag);
        this.switches = switches;
    }

    @Override
    public void onSuccess(byte[] data) {
        // The reply bytes are not parsed.
        Ln.d("LivePush Notify LivePushSwitchChangeHandler onSuccess");
    }

    @Override
    protected void handleError(int errorCode) {
        Ln.d("LivePush Notify LivePushSwitchChangeHandler onError errorCode:" + errorCode);
    }
}
