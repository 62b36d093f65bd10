/*
 * Turns the server's sign-in status reply into a SignUpStatusRsp posted on the EventBus, carrying
 * the tag given at construction. On success the bytes are converted to SC2SignUpStatusRsp; on
 * error a failed result is posted with the error code and no body.
 */
package com.lanvalix.micosocket.live;

import com.lanvalix.common.util.Utils;
import com.lanvalix.data.event.EventBus;
import com.lanvalix.micosocket.LiveUserInfoCallback;
import com.lanvalix.model.protobuf.convert.TaskPb2JavaBean;
import com.lanvalix.model.vo.task.SC2SignUpStatusRsp;
import com.lanvalix.net.utils.NetResult;

/**
 * The reply to the sign-in status query (2829): posts a SignUpStatusRsp.
 */
public class SignUpMessages extends LiveUserInfoCallback {

    public SignUpMessages(Object tag) {
        super(tag);
    }

    @Override
    public void onSuccess(byte[] data) {
        SC2SignUpStatusRsp rsp = TaskPb2JavaBean.toS2CSignUpStatusRsp(data);
        // The flag is true only when conversion gave a non-null object, so a null conversion
        // result posts flag false with error code 0.
        EventBus.post(new SignUpStatusRsp(tag, Utils.isNotNull(rsp), 0, rsp));
    }

    @Override
    protected void handleError(int errorCode) {
        EventBus.post(new SignUpStatusRsp(tag, false, errorCode, null));
    }

    public static class SignUpStatusRsp extends NetResult {
        public SC2SignUpStatusRsp rsp;

        public SignUpStatusRsp(Object tag, boolean flag, int errorCode, SC2SignUpStatusRsp rsp) {
            super(tag, flag, errorCode);
            this.rsp = rsp;
        }
    }
}
