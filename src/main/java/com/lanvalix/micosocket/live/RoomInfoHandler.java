/*
 * Reads a room list reply and keeps its first room as the current state of the room that was asked
 * about.
 */
package com.lanvalix.micosocket.live;

import com.lanvalix.model.protobuf.PbLive;
import com.lanvalix.model.protobuf.convert.LivePb2JavaBean;
import com.lanvalix.model.protobuf.convert.Pb2Javabean;
import com.lanvalix.model.vo.live.LiveRoomEntity;
import com.lanvalix.net.utils.NetResult;

/**
 * The reply to a room's own query (1925 with its id): the room as it is now.
 */
public class RoomInfoHandler extends PbReplyListener<PbLive.RoomListRsp> {

    public RoomInfoHandler(Object tag) {
        super(tag, PbLive.RoomListRsp.parser());
    }

    @Override
    protected NetResult result(boolean flag, int errorCode, PbLive.RoomListRsp pb) {
        // info is never null; liveRoomEntity stays null unless ok.
        RoomInfo info = new RoomInfo();
        // Needs a parsed reply, a successful head and at least one room, so getRooms(0) is only
        // reached with a room present; a refused head or empty list posts flag false with code 0.
        boolean ok = flag && Pb2Javabean.isSuccess(pb.getRspHead()) && pb.getRoomsCount() > 0;
        if (ok) {
            info.liveRoomEntity = LivePb2JavaBean.toLiveRoomEntity(pb.getRooms(0), new LiveRoomEntity());
        }
        return new Result(tag, ok, errorCode, info);
    }

    public static class RoomInfo {
        public LiveRoomEntity liveRoomEntity;
    }

    public static class Result extends NetResult {
        public final RoomInfo rsp;

        public Result(Object tag, boolean flag, int errorCode, RoomInfo rsp) {
            super(tag, flag, errorCode);
            this.rsp = rsp;
        }
    }
}
