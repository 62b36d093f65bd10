/*
 * Parses a call-limit reply with toLiveCallLimitRsq into a LivePrepareRsp and posts it as a
 * LiveCallLimitEvent. On success the flag is whether that reply passed Utils.isNotNull, with code
 * 0. On a server error the short constructor leaves rsp null and carries only the code.
 */
package com.lanvalix.micosocket.live;

import com.lanvalix.common.util.Utils;
import com.lanvalix.data.event.EventBus;
import com.lanvalix.micosocket.LiveUserInfoCallback;
import com.lanvalix.model.protobuf.convert.LivePb2JavaBean;
import com.lanvalix.model.vo.live.LivePrepareRsp;
import com.lanvalix.net.utils.NetResult;

public class LiveCallLimitHandler extends LiveUserInfoCallback {
    public static class LiveCallLimitEvent extends NetResult {
        public LivePrepareRsp rsp;

        public LiveCallLimitEvent(Object tag, boolean success, int errorCode, LivePrepareRsp rsp) {
            super(tag, success, errorCode);
            this.rsp = rsp;
        }

        /**
         * Used here only by handleError; rsp keeps its default null.
         */
        protected LiveCallLimitEvent(Object tag, boolean success, int errorCode) {
            super(tag, success, errorCode);
        }
    }

    public LiveCallLimitHandler(Object tag) {
        super(tag);
    }

    @Override
    public void onSuccess(byte[] data) {
        LivePrepareRsp rsp = LivePb2JavaBean.toLiveCallLimitRsq(data);
        // Even when rsp fails the check it is still attached to the event, so subscribers should
        // gate on success rather than on rsp.
        EventBus.post(new LiveCallLimitEvent(tag, Utils.isNotNull(rsp), 0, rsp));
    }

    @Override
    protected void handleError(int errorCode) {
        EventBus.post(new LiveCallLimitEvent(tag, false, errorCode));
    }
}
