/*
 * Fetches guard history and posts a LiveGuardHistoryEvent. The showAll flag fixed at construction
 * is copied into both success and failure events, letting a subscriber tell a request made with
 * showAll true from one made with it false. Success is whether the parsed reply passed
 * Utils.isNotNull.
 */
package com.lanvalix.micosocket.live;

import com.lanvalix.common.util.Utils;
import com.lanvalix.data.event.EventBus;
import com.lanvalix.micosocket.LiveUserInfoCallback;
import com.lanvalix.model.protobuf.convert.LivePb2JavaBean;
import com.lanvalix.model.vo.guard.LiveGuardHistoryRsp;
import com.lanvalix.net.utils.NetResult;

/**
 * 守护历史记录
 */

public class LiveGuardHistoryHandler extends LiveUserInfoCallback {
    public static class LiveGuardHistoryEvent extends NetResult {
        public LiveGuardHistoryRsp rsp;
        public boolean showAll;

        public LiveGuardHistoryEvent(Object tag, boolean success, int errorCode, LiveGuardHistoryRsp rsp, boolean showAll) {
            super(tag, success, errorCode);
            this.rsp = rsp;
            this.showAll = showAll;
        }
    }

    /**
     * Only copied into events; this class does not change how it parses or posts because of it.
     */
    private boolean showAll;

    public LiveGuardHistoryHandler(Object tag, boolean showAll) {
        super(tag);
        this.showAll = showAll;
    }

    @Override
    protected void handleError(int errorCode) {
        // The flag is kept even on failure, so a subscriber can route the error to the same view
        // that issued the request.
        EventBus.post(new LiveGuardHistoryEvent(tag, false, errorCode, null, showAll));
    }

    @Override
    public void onSuccess(byte[] data) {
        LiveGuardHistoryRsp rsp = LivePb2JavaBean.toLiveGuardHistoryRsp(data);
        // The error code is 0 on this path, so a rejected parse shows as success false with code
        // 0.
        EventBus.post(new LiveGuardHistoryEvent(tag, Utils.isNotNull(rsp), 0, rsp, showAll));
    }
}
