/*
 * Posts the parsed latest-messages reply with the room identity handed to the constructor, so a
 * receiver following several rooms can match the reply to its room.
 */
package com.lanvalix.micosocket.live;

import com.lanvalix.model.protobuf.PbLive;
import com.lanvalix.model.vo.live.RoomIdentityEntity;
import com.lanvalix.net.utils.NetResult;

/**
 * The reply to the room's latest messages query (1819), with the room asked about.
 */
public class LatestMsgListener extends PbReplyListener<PbLive.RoomLatestMsgRsp> {

    private final RoomIdentityEntity roomIdentity;

    public LatestMsgListener(Object tag, RoomIdentityEntity roomIdentity) {
        super(tag, PbLive.RoomLatestMsgRsp.parser());
        this.roomIdentity = roomIdentity;
    }

    @Override
    protected NetResult result(boolean flag, int errorCode, PbLive.RoomLatestMsgRsp rsp) {
        // roomIdentity goes out on failure too, while rsp is null whenever flag is false.
        return new Result(tag, flag, errorCode, rsp, roomIdentity);
    }

    public static class Result extends NetResult {
        public PbLive.RoomLatestMsgRsp rsp;
        public RoomIdentityEntity roomIdentity;

        public Result(Object tag, boolean flag, int errorCode, PbLive.RoomLatestMsgRsp rsp, RoomIdentityEntity roomIdentity) {
            super(tag, flag, errorCode);
            this.rsp = rsp;
            this.roomIdentity = roomIdentity;
        }
    }
}
