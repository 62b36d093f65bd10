/*
 * Hands the parsed top presenters reply to the bus in a Result through PbReplyListener.
 */
package com.lanvalix.micosocket.live;

import com.lanvalix.model.protobuf.PbRankList;
import com.lanvalix.net.utils.NetResult;

/**
 * The reply to the top presenters query (1943).
 */
public class RankTopListener extends PbReplyListener<PbRankList.LiveRankTopRsp> {

    public RankTopListener(Object tag) {
        super(tag, PbRankList.LiveRankTopRsp.parser());
    }

    @Override
    protected NetResult result(boolean flag, int errorCode, PbRankList.LiveRankTopRsp rsp) {
        // flag reports only that the reply parsed; rsp is null, with flag false, after a socket
        // error or unparsable data.
        return new Result(tag, flag, errorCode, rsp);
    }

    public static class Result extends NetResult {
        public PbRankList.LiveRankTopRsp rsp;

        public Result(Object tag, boolean flag, int errorCode, PbRankList.LiveRankTopRsp rsp) {
            super(tag, flag, errorCode);
            this.rsp = rsp;
        }
    }
}
