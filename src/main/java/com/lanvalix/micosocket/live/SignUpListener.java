package com.lanvalix.micosocket.live;

import com.lanvalix.common.logger.Ln;
import com.lanvalix.common.util.Utils;
import com.lanvalix.data.event.EventBus;
import com.lanvalix.micosocket.LiveUserInfoCallback;
import com.lanvalix.model.protobuf.PbTask;
import com.lanvalix.model.protobuf.convert.Pb2Javabean;
import com.lanvalix.model.protobuf.convert.TaskPb2JavaBean;
import com.lanvalix.model.vo.task.SC2SSignUpRsp;
import com.lanvalix.net.utils.NetResult;

/**
 * The reply to a daily sign-in (2833): posts a SignUpRsp with the signed days, or the server's
 * code when it refused (signed in today already).
 */
public class SignUpListener extends LiveUserInfoCallback {

    /**
     * Where the sign-in was made from (the dialog's source), kept for the log.
     */
    private final String type;

    public SignUpListener(Object tag, String type) {
        super(tag);
        this.type = type;
    }

    @Override
    public void onSuccess(byte[] data) {
        PbTask.S2CSSignUpRsp reply = Pb2Javabean.parse(PbTask.S2CSSignUpRsp.parser(), data);
        if (Utils.isNotNull(reply) && !Pb2Javabean.isSuccess(reply.getRspHead())) {
            handleError(reply.getRspHead().getCode());
            return;
        }
        SC2SSignUpRsp rsp = TaskPb2JavaBean.toSC2SSignUpRsp(data);
        Ln.d("SignUpListener", "sign up from " + type + ": " + (Utils.isNotNull(rsp) ? rsp.days : -1));
        EventBus.post(new SignUpRsp(tag, Utils.isNotNull(rsp), 0, rsp));
    }

    @Override
    protected void handleError(int errorCode) {
        EventBus.post(new SignUpRsp(tag, false, errorCode, null));
    }

    public static class SignUpRsp extends NetResult {
        public SC2SSignUpRsp rsp;

        public SignUpRsp(Object tag, boolean flag, int errorCode, SC2SSignUpRsp rsp) {
            super(tag, flag, errorCode);
            this.rsp = rsp;
        }
    }
}
