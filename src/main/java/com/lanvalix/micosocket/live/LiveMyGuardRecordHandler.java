/*
 * Parses the my-guard record reply and posts a LiveMyGuardRecordEvent, following the same shape as
 * LiveGuardHistoryHandler. The showAll flag fixed at construction is copied into both success and
 * failure events so subscribers can match the answer to the request. Success is whether the parsed
 * reply passed Utils.isNotNull.
 */
package com.lanvalix.micosocket.live;

import com.lanvalix.common.util.Utils;
import com.lanvalix.data.event.EventBus;
import com.lanvalix.micosocket.LiveUserInfoCallback;
import com.lanvalix.model.protobuf.convert.LivePb2JavaBean;
import com.lanvalix.model.vo.guard.LiveMyGuardRecordRsp;
import com.lanvalix.net.utils.NetResult;

/**
 * 我的守护
 */
public class LiveMyGuardRecordHandler extends LiveUserInfoCallback {
    public static class LiveMyGuardRecordEvent extends NetResult {
        public LiveMyGuardRecordRsp rsp;
        public boolean showAll;

        public LiveMyGuardRecordEvent(Object tag, boolean success, int errorCode, LiveMyGuardRecordRsp rsp, boolean showAll) {
            super(tag, success, errorCode);
            this.rsp = rsp;
            this.showAll = showAll;
        }
    }

    /**
     * Only copied into events; nothing here branches on it.
     */
    private boolean showAll;

    public LiveMyGuardRecordHandler(Object tag, boolean showAll) {
        super(tag);
        this.showAll = showAll;
    }

    @Override
    protected void handleError(int errorCode) {
        // The flag is kept on failure too, together with the server code and a null rsp.
        EventBus.post(new LiveMyGuardRecordEvent(tag, false, errorCode, null, showAll));
    }

    @Override
    public void onSuccess(byte[] data) {
        LiveMyGuardRecordRsp rsp = LivePb2JavaBean.toLiveMyGuardRecordRsp(data);
        // The error code is 0 on this path, so a rejected parse shows as success false with code
        // 0.
        EventBus.post(new LiveMyGuardRecordEvent(tag, Utils.isNotNull(rsp), 0, rsp, showAll));
    }
}
