/*
 * Hands the parsed presenter rank page to the bus in a Result; parsing and the flag come from
 * PbReplyListener.
 */
package com.lanvalix.micosocket.live;

import com.lanvalix.model.protobuf.PbRankList;
import com.lanvalix.net.utils.NetResult;

/**
 * The reply to a page of the presenter rank (1945).
 */
public class LiveRankListListener extends PbReplyListener<PbRankList.LiveRankListRsp> {

    public LiveRankListListener(Object tag) {
        super(tag, PbRankList.LiveRankListRsp.parser());
    }

    @Override
    protected NetResult result(boolean flag, int errorCode, PbRankList.LiveRankListRsp rsp) {
        // flag is true as soon as the reply parsed, so a page refused by the server still arrives
        // with flag true and its code in the head.
        return new Result(tag, flag, errorCode, rsp);
    }

    public static class Result extends NetResult {
        public PbRankList.LiveRankListRsp rsp;

        public Result(Object tag, boolean flag, int errorCode, PbRankList.LiveRankListRsp rsp) {
            super(tag, flag, errorCode);
            this.rsp = rsp;
        }
    }
}
