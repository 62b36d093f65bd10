/*
 * Wraps the parsed ban status reply in a Result and posts it through PbReplyListener, which sets
 * flag only from whether the reply parsed.
 */
package com.lanvalix.micosocket.live;

import com.lanvalix.model.protobuf.PbLive;
import com.lanvalix.net.utils.NetResult;

/**
 * The reply to the ban status query (1817): whether the user is banned from the room.
 */
public class LiveBanStatusListener extends PbReplyListener<PbLive.LiveBanStatusRsp> {

    public LiveBanStatusListener(Object tag) {
        super(tag, PbLive.LiveBanStatusRsp.parser());
    }

    @Override
    protected NetResult result(boolean flag, int errorCode, PbLive.LiveBanStatusRsp rsp) {
        // A true flag does not mean the query succeeded on the server; the head inside rsp says
        // that.
        return new Result(tag, flag, errorCode, rsp);
    }

    public static class Result extends NetResult {
        public PbLive.LiveBanStatusRsp rsp;

        public Result(Object tag, boolean flag, int errorCode, PbLive.LiveBanStatusRsp rsp) {
            super(tag, flag, errorCode);
            this.rsp = rsp;
        }
    }
}
