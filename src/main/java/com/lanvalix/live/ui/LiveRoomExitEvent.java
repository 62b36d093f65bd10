package com.lanvalix.live.ui;

import com.lanvalix.model.vo.live.LiveRoomStatus;

/**
 * Tells the lists that the user left a room, with the room's last viewer count and status.
 */
public class LiveRoomExitEvent {
    public final long roomId;
    public final int viewerNum;
    public final LiveRoomStatus roomStatus;

    public LiveRoomExitEvent(long roomId, int viewerNum, LiveRoomStatus roomStatus) {
        this.roomId = roomId;
        this.viewerNum = viewerNum;
        this.roomStatus = roomStatus;
    }
}
