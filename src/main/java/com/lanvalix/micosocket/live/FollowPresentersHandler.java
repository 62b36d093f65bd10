/*
 * Posts a FollowPresentersEvent for a followed-presenters reply, either parsed by the converter on
 * success or empty with the server error code on failure. The int type given at construction is
 * copied into every event, success or failure. A subscriber with several such requests in flight
 * can use it to tell which one answered.
 */
package com.lanvalix.micosocket.live;

import com.lanvalix.common.util.Utils;
import com.lanvalix.data.event.EventBus;
import com.lanvalix.micosocket.LiveUserInfoCallback;
import com.lanvalix.model.protobuf.convert.LivePb2JavaBean;
import com.lanvalix.model.vo.live.FollowPresentersRsp;
import com.lanvalix.net.utils.NetResult;

public class FollowPresentersHandler extends LiveUserInfoCallback {
    public static class FollowPresentersEvent extends NetResult {
        public FollowPresentersRsp rsp;
        public int type;

        public FollowPresentersEvent(Object tag, boolean success, int errorCode, FollowPresentersRsp rsp, int type) {
            super(tag, success, errorCode);
            this.rsp = rsp;
            this.type = type;
        }
    }

    /**
     * Not interpreted here; it only travels into the events unchanged.
     */
    private int type;

    public FollowPresentersHandler(Object tag,int type) {
        super(tag);
        this.type=type;
    }

    @Override
    protected void handleError(int errorCode) {
        EventBus.post(new FollowPresentersEvent(tag, false, errorCode, null, type));
    }

    @Override
    public void onSuccess(byte[] data) {
        FollowPresentersRsp rsp = LivePb2JavaBean.toFollowPresentersRsp(data);
        // The error code stays 0 on this path, so a null parse shows up only as success false.
        EventBus.post(new FollowPresentersEvent(tag, Utils.isNotNull(rsp), 0, rsp, type));
    }
}
