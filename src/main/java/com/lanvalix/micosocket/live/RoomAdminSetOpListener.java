package com.lanvalix.micosocket.live;

import com.lanvalix.model.protobuf.PbLiveAdmin;
import com.lanvalix.net.utils.NetResult;

/**
 * The reply to making a user an admin of the room or taking it back (1881), with the user and
 * the op code asked for.
 */
public class RoomAdminSetOpListener extends PbReplyListener<PbLiveAdmin.LiveRoomAdminSetOpRsp> {

    private final long targetUid;
    private final int opCode;

    public RoomAdminSetOpListener(Object tag, long targetUid, int opCode) {
        super(tag, PbLiveAdmin.LiveRoomAdminSetOpRsp.parser());
        this.targetUid = targetUid;
        this.opCode = opCode;
    }

    @Override
    protected NetResult result(boolean flag, int errorCode, PbLiveAdmin.LiveRoomAdminSetOpRsp rsp) {
        return new Result(tag, flag, errorCode, rsp, targetUid, opCode);
    }

    public static class Result extends NetResult {
        public PbLiveAdmin.LiveRoomAdminSetOpRsp rsp;
        public long targetUid;
        public int opCode;

        public Result(Object tag, boolean flag, int errorCode, PbLiveAdmin.LiveRoomAdminSetOpRsp rsp, long targetUid, int opCode) {
            super(tag, flag, errorCode);
            this.rsp = rsp;
            this.targetUid = targetUid;
            this.opCode = opCode;
        }
    }
}
