/*
 * Posts the parsed reply to stopping a broadcast as a Result through PbReplyListener.
 */
package com.lanvalix.micosocket.live;

import com.lanvalix.model.protobuf.PbLive;
import com.lanvalix.net.utils.NetResult;

/**
 * The reply to stopping a broadcast (1907): the room's final counters.
 */
public class LiveStopListener extends PbReplyListener<PbLive.LiveStopRsp> {

    public LiveStopListener(Object tag) {
        super(tag, PbLive.LiveStopRsp.parser());
    }

    @Override
    protected NetResult result(boolean flag, int errorCode, PbLive.LiveStopRsp rsp) {
        // rsp is null and flag false when the request failed or the reply did not parse; otherwise
        // the receiver reads the counters from rsp.
        return new Result(tag, flag, errorCode, rsp);
    }

    public static class Result extends NetResult {
        public PbLive.LiveStopRsp rsp;

        public Result(Object tag, boolean flag, int errorCode, PbLive.LiveStopRsp rsp) {
            super(tag, flag, errorCode);
            this.rsp = rsp;
        }
    }
}
