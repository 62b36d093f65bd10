/*
 * Posts the parsed room counters reply in a Result; PbReplyListener does the parsing and sets
 * flag.
 */
package com.lanvalix.micosocket.live;

import com.lanvalix.model.protobuf.PbLive;
import com.lanvalix.net.utils.NetResult;

/**
 * The reply to the room counters query (1849): viewers, income and hearts.
 */
public class RoomMetaInfoListener extends PbReplyListener<PbLive.RoomMetaInfoRsp> {

    public RoomMetaInfoListener(Object tag) {
        super(tag, PbLive.RoomMetaInfoRsp.parser());
    }

    @Override
    protected NetResult result(boolean flag, int errorCode, PbLive.RoomMetaInfoRsp rsp) {
        // flag true means the reply parsed, not that the head reported success; rsp is null
        // whenever flag is false.
        return new Result(tag, flag, errorCode, rsp);
    }

    public static class Result extends NetResult {
        public PbLive.RoomMetaInfoRsp rsp;

        public Result(Object tag, boolean flag, int errorCode, PbLive.RoomMetaInfoRsp rsp) {
            super(tag, flag, errorCode);
            this.rsp = rsp;
        }
    }
}
