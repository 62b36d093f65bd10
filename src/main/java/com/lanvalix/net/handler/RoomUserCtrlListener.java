/*
 * Unlike the JSON handlers, this one reads a protobuf reply with the LiveRoomUserCrtlRsp parser
 * given to the base listener. From the outcome flag, the error code and the parsed reply it builds
 * a Result. The LiveUserOp passed at construction is copied into each Result, so the receiver
 * knows which control the reply answers.
 */
package com.lanvalix.net.handler;

import com.lanvalix.micosocket.live.PbReplyListener;
import com.lanvalix.model.protobuf.PbLiveAdmin;
import com.lanvalix.net.utils.NetResult;

/**
 * The reply to a presenter's or admin's control over a viewer (1899), with the control asked for.
 */
public class RoomUserCtrlListener extends PbReplyListener<PbLiveAdmin.LiveRoomUserCrtlRsp> {

    private final PbLiveAdmin.LiveUserOp liveUserOp;

    public RoomUserCtrlListener(Object tag, PbLiveAdmin.LiveUserOp liveUserOp) {
        super(tag, PbLiveAdmin.LiveRoomUserCrtlRsp.parser());
        this.liveUserOp = liveUserOp;
    }

    @Override
    protected NetResult result(boolean flag, int errorCode, PbLiveAdmin.LiveRoomUserCrtlRsp rsp) {
        return new Result(tag, flag, errorCode, rsp, liveUserOp);
    }

    public static class Result extends NetResult {
        public PbLiveAdmin.LiveRoomUserCrtlRsp rsp;
        public PbLiveAdmin.LiveUserOp liveUserOp;

        public Result(Object tag, boolean flag, int errorCode, PbLiveAdmin.LiveRoomUserCrtlRsp rsp, PbLiveAdmin.LiveUserOp liveUserOp) {
            super(tag, flag, errorCode);
            this.rsp = rsp;
            this.liveUserOp = liveUserOp;
        }
    }
}
