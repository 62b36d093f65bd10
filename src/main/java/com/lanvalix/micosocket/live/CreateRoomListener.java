/*
 * Hands the parsed reply to going live, unchanged, to the bus inside a Result; PbReplyListener
 * does the parsing and chooses the flag.
 */
package com.lanvalix.micosocket.live;

import com.lanvalix.model.protobuf.PbLive;
import com.lanvalix.net.utils.NetResult;

/**
 * The reply to going live (1905): the new room's identity and the stream's push address.
 */
public class CreateRoomListener extends PbReplyListener<PbLive.CreateRoomRsp> {

    public CreateRoomListener(Object tag) {
        super(tag, PbLive.CreateRoomRsp.parser());
    }

    @Override
    protected NetResult result(boolean flag, int errorCode, PbLive.CreateRoomRsp rsp) {
        // rsp is null whenever flag is false, and its head is not checked here, so a receiver must
        // read the head before using the room or push address.
        return new Result(tag, flag, errorCode, rsp);
    }

    public static class Result extends NetResult {
        public PbLive.CreateRoomRsp rsp;

        public Result(Object tag, boolean flag, int errorCode, PbLive.CreateRoomRsp rsp) {
            super(tag, flag, errorCode);
            this.rsp = rsp;
        }
    }
}
