package com.lanvalix.model.vo.live;

/**
 * A live room's status as the socket sends it (room_status): 1 broadcasting, 2 paused, 3 ended.
 */
public enum LiveRoomStatus {
    UNKNOWN(0),
    Broadcasting(1),
    LIVE_PAUSED(2),
    LIVE_ENDED(3);

    public final int code;

    LiveRoomStatus(int code) {
        this.code = code;
    }

    public static LiveRoomStatus valueOf(int code) {
        for (LiveRoomStatus status : values()) {
            if (status.code == code) {
                return status;
            }
        }
        return UNKNOWN;
    }
}
