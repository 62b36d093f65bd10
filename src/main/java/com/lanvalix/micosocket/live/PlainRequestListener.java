/*
 * Posts the parsed head-only reply in a Result; PbReplyListener parses it and sets flag from
 * whether parsing gave a message.
 */
package com.lanvalix.micosocket.live;

import com.lanvalix.model.protobuf.PbLive;
import com.lanvalix.net.utils.NetResult;

/**
 * The reply to the body-less request 1929: its head.
 */
public class PlainRequestListener extends PbReplyListener<PbLive.PlainRsp> {

    public PlainRequestListener(Object tag) {
        super(tag, PbLive.PlainRsp.parser());
    }

    @Override
    protected NetResult result(boolean flag, int errorCode, PbLive.PlainRsp rsp) {
        // The receiver reads success from the head in rsp, which is null when flag is false.
        return new Result(tag, flag, errorCode, rsp);
    }

    public static class Result extends NetResult {
        public PbLive.PlainRsp rsp;

        public Result(Object tag, boolean flag, int errorCode, PbLive.PlainRsp rsp) {
            super(tag, flag, errorCode);
            this.rsp = rsp;
        }
    }
}
