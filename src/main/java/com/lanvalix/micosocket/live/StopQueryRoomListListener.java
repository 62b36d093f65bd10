/*
 * Gets a room list reply through RoomListListener and wraps the rooms, with the tag, success flag
 * and error code, in this class's own Result type, distinct from other NetResult types.
 */
package com.lanvalix.micosocket.live;

import com.lanvalix.model.vo.live.LiveRoomEntity;
import com.lanvalix.net.utils.NetResult;

import java.util.List;

/**
 * The reply to the rooms asked for by id (1925), ended ones included.
 */
public class StopQueryRoomListListener extends RoomListListener {

    public StopQueryRoomListListener(Object tag) {
        // The false and null arguments go to RoomListListener as they are; how they are used lies
        // in that class.
        super(tag, false, null);
    }

    @Override
    protected NetResult result(boolean flag, int errorCode, List<LiveRoomEntity> rooms) {
        return new Result(tag, flag, errorCode, rooms);
    }

    public static class Result extends NetResult {
        public List<LiveRoomEntity> rooms;

        public Result(Object tag, boolean flag, int errorCode, List<LiveRoomEntity> rooms) {
            super(tag, flag, errorCode);
            this.rooms = rooms;
        }
    }
}
