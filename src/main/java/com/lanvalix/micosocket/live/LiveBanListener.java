/*
 * Posts the parsed ban reply with the uid given at construction, so the receiver knows which user
 * it was about.
 */
package com.lanvalix.micosocket.live;

import com.lanvalix.model.protobuf.PbLive;
import com.lanvalix.net.utils.NetResult;

/**
 * The reply to banning (kicking out) a user from a room (1815).
 */
public class LiveBanListener extends PbReplyListener<PbLive.LiveBanRsp> {

    /**
     * Package-private, and LiveBanUndoListener in this package reads it to build its own Result.
     */
    final long targetUid;

    public LiveBanListener(Object tag, long targetUid) {
        super(tag, PbLive.LiveBanRsp.parser());
        this.targetUid = targetUid;
    }

    @Override
    protected NetResult result(boolean flag, int errorCode, PbLive.LiveBanRsp rsp) {
        // targetUid is passed on a failure as well; rsp is null then.
        return new Result(tag, flag, errorCode, rsp, targetUid);
    }

    public static class Result extends NetResult {
        public PbLive.LiveBanRsp rsp;
        public long targetUid;

        public Result(Object tag, boolean flag, int errorCode, PbLive.LiveBanRsp rsp, long targetUid) {
            super(tag, flag, errorCode);
            this.rsp = rsp;
            this.targetUid = targetUid;
        }
    }
}
