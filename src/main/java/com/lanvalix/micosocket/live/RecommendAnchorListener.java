/*
 * Posts the rooms that RoomListListener extracted from the recommended presenters reply, with the
 * refresh flag that was asked for, so the receiver can tell a first page from a later one.
 */
package com.lanvalix.micosocket.live;

import com.lanvalix.model.vo.live.LiveRoomEntity;
import com.lanvalix.net.utils.NetResult;

import java.util.HashSet;
import java.util.List;

/**
 * The reply to the recommended presenters' rooms (1937).
 */
public class RecommendAnchorListener extends RoomListListener {

    public RecommendAnchorListener(Object tag, boolean isRefresh, HashSet<Long> shownUids) {
        super(tag, isRefresh, shownUids);
    }

    @Override
    protected NetResult result(boolean flag, int errorCode, List<LiveRoomEntity> rooms) {
        // rooms is null when flag is false, after a socket error or when the conversion gave no
        // list.
        return new Result(tag, flag, errorCode, isRefresh, rooms);
    }

    public static class Result extends NetResult {
        public boolean isRefresh;
        public List<LiveRoomEntity> rooms;

        public Result(Object tag, boolean flag, int errorCode, boolean isRefresh, List<LiveRoomEntity> rooms) {
            super(tag, flag, errorCode);
            this.isRefresh = isRefresh;
            this.rooms = rooms;
        }
    }
}
