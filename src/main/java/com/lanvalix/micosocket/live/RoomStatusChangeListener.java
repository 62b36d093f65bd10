/*
 * Hands the parsed reply to a room status change to the bus in a Result through PbReplyListener.
 */
package com.lanvalix.micosocket.live;

import com.lanvalix.model.protobuf.PbLive;
import com.lanvalix.net.utils.NetResult;

/**
 * The reply to the presenter's room status change (1843).
 */
public class RoomStatusChangeListener extends PbReplyListener<PbLive.RoomStatusChangeRsp> {

    public RoomStatusChangeListener(Object tag) {
        super(tag, PbLive.RoomStatusChangeRsp.parser());
    }

    @Override
    protected NetResult result(boolean flag, int errorCode, PbLive.RoomStatusChangeRsp rsp) {
        // rsp is null and flag false after a socket error or unparsable data; otherwise the head
        // inside rsp tells whether the change was taken.
        return new Result(tag, flag, errorCode, rsp);
    }

    public static class Result extends NetResult {
        public PbLive.RoomStatusChangeRsp rsp;

        public Result(Object tag, boolean flag, int errorCode, PbLive.RoomStatusChangeRsp rsp) {
            super(tag, flag, errorCode);
            this.rsp = rsp;
        }
    }
}
