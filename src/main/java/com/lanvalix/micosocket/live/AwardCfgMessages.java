/*
 * Passes the parsed award configuration to EventBus subscribers, together with the checkedDays
 * value given when the request was made. Both success and failure post an AwardCfgRsp, so
 * subscribers always receive the tag and checkedDays back.
 */
package com.lanvalix.micosocket.live;

import com.lanvalix.common.util.Utils;
import com.lanvalix.data.event.EventBus;
import com.lanvalix.micosocket.LiveUserInfoCallback;
import com.lanvalix.model.protobuf.convert.TaskPb2JavaBean;
import com.lanvalix.model.vo.task.S2CAwardCfgRsp;
import com.lanvalix.net.utils.NetResult;

/**
 * The reply to the sign-in award configuration query (2827): posts an AwardCfgRsp that also
 * carries the signed days the caller gave.
 */
public class AwardCfgMessages extends LiveUserInfoCallback {

    private final int checkedDays;

    public AwardCfgMessages(Object tag, int checkedDays) {
        super(tag);
        this.checkedDays = checkedDays;
    }

    @Override
    public void onSuccess(byte[] data) {
        S2CAwardCfgRsp rsp = TaskPb2JavaBean.toSC2AwardCfgRsp(data);
        // The flag is true only when the conversion returns a non-null object; on this path
        // errorCode is 0 even when the flag is false.
        EventBus.post(new AwardCfgRsp(tag, Utils.isNotNull(rsp), 0, rsp, checkedDays));
    }

    @Override
    protected void handleError(int errorCode) {
        EventBus.post(new AwardCfgRsp(tag, false, errorCode, null, checkedDays));
    }

    public static class AwardCfgRsp extends NetResult {
        public S2CAwardCfgRsp rsp;
        public int checkedDays;

        public AwardCfgRsp(Object tag, boolean flag, int errorCode, S2CAwardCfgRsp rsp, int checkedDays) {
            super(tag, flag, errorCode);
            this.rsp = rsp;
            this.checkedDays = checkedDays;
        }
    }
}
