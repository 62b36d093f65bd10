/*
 * Converts the live info reply with LivePb2JavaBean and posts it on the bus as a Result; a socket
 * error posts the same Result type with its error code and no data.
 */
package com.lanvalix.micosocket.live;

import com.lanvalix.common.util.Utils;
import com.lanvalix.data.event.EventBus;
import com.lanvalix.micosocket.LiveUserInfoCallback;
import com.lanvalix.model.protobuf.convert.LivePb2JavaBean;
import com.lanvalix.model.vo.live.LiveUserInfoRsp;
import com.lanvalix.net.utils.NetResult;

/**
 * The reply to a user's live info query (1923): whether the user is live, and in which room.
 */
public class LiveUserInfoListener extends LiveUserInfoCallback {

    public LiveUserInfoListener(Object tag) {
        super(tag);
    }

    @Override
    public void onSuccess(byte[] data) {
        LiveUserInfoRsp rsp = LivePb2JavaBean.toLiveUserInfoRsp(data);
        // flag follows only whether the conversion gave a non-null rsp, and the code is always 0
        // on this path.
        EventBus.post(new Result(tag, Utils.isNotNull(rsp), 0, rsp));
    }

    @Override
    protected void handleError(int errorCode) {
        EventBus.post(new Result(tag, false, errorCode, null));
    }

    public static class Result extends NetResult {
        public LiveUserInfoRsp rsp;

        public Result(Object tag, boolean flag, int errorCode, LiveUserInfoRsp rsp) {
            super(tag, flag, errorCode);
            this.rsp = rsp;
        }
    }
}
