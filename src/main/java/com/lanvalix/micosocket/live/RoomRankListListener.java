/*
 * Posts the parsed gift rank reply together with the room identity given at construction, letting
 * the receiver check the reply against the room it is showing.
 */
package com.lanvalix.micosocket.live;

import com.lanvalix.model.protobuf.PbLive;
import com.lanvalix.model.vo.live.RoomIdentityEntity;
import com.lanvalix.net.utils.NetResult;

/**
 * The reply to the room's gift rank query (1813), with the room asked about.
 */
public class RoomRankListListener extends PbReplyListener<PbLive.RankListRsp> {

    /**
     * Fixed for the listener's life, so one listener answers one room's query.
     */
    private final RoomIdentityEntity roomIdentity;

    public RoomRankListListener(Object tag, RoomIdentityEntity roomIdentity) {
        super(tag, PbLive.RankListRsp.parser());
        this.roomIdentity = roomIdentity;
    }

    @Override
    protected NetResult result(boolean flag, int errorCode, PbLive.RankListRsp rsp) {
        // The identity is sent on failure too, when rsp is null.
        return new Result(tag, flag, errorCode, rsp, roomIdentity);
    }

    public static class Result extends NetResult {
        public PbLive.RankListRsp rsp;
        public RoomIdentityEntity roomIdentity;

        public Result(Object tag, boolean flag, int errorCode, PbLive.RankListRsp rsp, RoomIdentityEntity roomIdentity) {
            super(tag, flag, errorCode);
            this.rsp = rsp;
            this.roomIdentity = roomIdentity;
        }
    }
}
