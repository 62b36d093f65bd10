package com.lanvalix.micosocket.live;

import com.lanvalix.model.protobuf.PbLive;
import com.lanvalix.net.utils.NetResult;

/**
 * The reply to lifting a user's ban from a room (1821), read as the ban's reply is.
 */
public class LiveBanUndoListener extends LiveBanListener {

    public LiveBanUndoListener(Object tag, long targetUid) {
        super(tag, targetUid);
    }

    @Override
    protected NetResult result(boolean flag, int errorCode, PbLive.LiveBanRsp rsp) {
        return new Result(tag, flag, errorCode, rsp, targetUid);
    }

    public static class Result extends LiveBanListener.Result {
        public Result(Object tag, boolean flag, int errorCode, PbLive.LiveBanRsp rsp, long targetUid) {
            super(tag, flag, errorCode, rsp, targetUid);
        }
    }
}
