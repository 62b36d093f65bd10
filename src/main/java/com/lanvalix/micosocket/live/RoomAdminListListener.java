/*
 * Wraps the parsed admin list reply in a Result and posts it through PbReplyListener.
 */
package com.lanvalix.micosocket.live;

import com.lanvalix.model.protobuf.PbLiveAdmin;
import com.lanvalix.net.utils.NetResult;

/**
 * The reply to the room's admin list query (1883).
 */
public class RoomAdminListListener extends PbReplyListener<PbLiveAdmin.LiveRoomAdminListRsp> {

    public RoomAdminListListener(Object tag) {
        super(tag, PbLiveAdmin.LiveRoomAdminListRsp.parser());
    }

    @Override
    protected NetResult result(boolean flag, int errorCode, PbLiveAdmin.LiveRoomAdminListRsp rsp) {
        // No head check is made here: flag true means only that the reply parsed, and rsp is null
        // whenever flag is false.
        return new Result(tag, flag, errorCode, rsp);
    }

    public static class Result extends NetResult {
        public PbLiveAdmin.LiveRoomAdminListRsp rsp;

        public Result(Object tag, boolean flag, int errorCode, PbLiveAdmin.LiveRoomAdminListRsp rsp) {
            super(tag, flag, errorCode);
            this.rsp = rsp;
        }
    }
}
