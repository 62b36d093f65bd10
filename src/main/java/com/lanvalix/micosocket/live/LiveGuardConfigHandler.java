/*
 * Parses the guard configuration reply with toLiveGuardConfigRep and posts a LiveGuardConfigEvent.
 * On success the flag is whether the parsed reply passed Utils.isNotNull, with error code 0.
 * handleError posts success false, the server code and a null rsp.
 */
package com.lanvalix.micosocket.live;

import com.lanvalix.common.util.Utils;
import com.lanvalix.data.event.EventBus;
import com.lanvalix.micosocket.LiveUserInfoCallback;
import com.lanvalix.model.protobuf.convert.LivePb2JavaBean;
import com.lanvalix.model.vo.guard.LiveGuardConfigRsp;
import com.lanvalix.net.utils.NetResult;

/**
 * 竞价守护信息
 */

public class LiveGuardConfigHandler extends LiveUserInfoCallback {
    public static class LiveGuardConfigEvent extends NetResult {
        public LiveGuardConfigRsp rsp;

        public LiveGuardConfigEvent(Object tag, boolean success, int errorCode, LiveGuardConfigRsp rsp) {
            super(tag, success, errorCode);
            this.rsp = rsp;
        }
    }

    public LiveGuardConfigHandler(Object tag) {
        super(tag);
    }

    @Override
    protected void handleError(int errorCode) {
        EventBus.post(new LiveGuardConfigEvent(tag, false, errorCode, null));
    }

    @Override
    public void onSuccess(byte[] data) {
        LiveGuardConfigRsp rsp = LivePb2JavaBean.toLiveGuardConfigRep(data);
        // Code 0 with success false means the bytes arrived but the converter's result was
        // rejected by Utils.isNotNull.
        EventBus.post(new LiveGuardConfigEvent(tag, Utils.isNotNull(rsp), 0, rsp));
    }
}
