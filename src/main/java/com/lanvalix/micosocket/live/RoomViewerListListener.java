/*
 * Wraps the parsed viewer list reply in a Result and posts it through PbReplyListener.
 */
package com.lanvalix.micosocket.live;

import com.lanvalix.model.protobuf.PbLive;
import com.lanvalix.net.utils.NetResult;

/**
 * The reply to the viewer list query (1847).
 */
public class RoomViewerListListener extends PbReplyListener<PbLive.RoomViewerListRsp> {

    public RoomViewerListListener(Object tag) {
        super(tag, PbLive.RoomViewerListRsp.parser());
    }

    @Override
    protected NetResult result(boolean flag, int errorCode, PbLive.RoomViewerListRsp rsp) {
        // flag only says the reply parsed; the head is left to the receiver reading rsp, which is
        // null when flag is false.
        return new Result(tag, flag, errorCode, rsp);
    }

    public static class Result extends NetResult {
        public PbLive.RoomViewerListRsp rsp;

        public Result(Object tag, boolean flag, int errorCode, PbLive.RoomViewerListRsp rsp) {
            super(tag, flag, errorCode);
            this.rsp = rsp;
        }
    }
}
