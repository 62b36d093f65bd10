/*
 * Posts a page of room entities from RoomListListener's conversion as a LiveListResult tagged with
 * the list type and the refresh flag, so one receiver can serve several region and country lists.
 */
package com.lanvalix.micosocket.live;

import com.lanvalix.model.vo.live.LiveRoomEntity;
import com.lanvalix.net.utils.NetResult;

import java.util.HashSet;
import java.util.List;

/**
 * The reply to the room lists of a region (1909, type = the region type) and of a country (1931,
 * type -1).
 */
public class LiveListMessages extends RoomListListener {

    /**
     * Echoed into each result unchanged; it has no part in how the list is parsed.
     */
    private final int type;

    public LiveListMessages(Object tag, int type, boolean isRefresh, HashSet<Long> shownUids) {
        super(tag, isRefresh, shownUids);
        this.type = type;
    }

    @Override
    protected NetResult result(boolean flag, int errorCode, List<LiveRoomEntity> rooms) {
        // rooms is null when flag is false.
        return new LiveListResult(tag, flag, errorCode, type, isRefresh, rooms);
    }

    public static class LiveListResult extends NetResult {
        public int type;
        public boolean isRefresh;
        public List<LiveRoomEntity> rooms;

        public LiveListResult(Object tag, boolean flag, int errorCode, int type, boolean isRefresh, List<LiveRoomEntity> rooms) {
            super(tag, flag, errorCode);
            this.type = type;
            this.isRefresh = isRefresh;
            this.rooms = rooms;
        }
    }
}
