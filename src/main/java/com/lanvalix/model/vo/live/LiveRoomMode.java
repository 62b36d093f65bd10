package com.lanvalix.model.vo.live;

/**
 * How a room is run: one presenter, or with viewers linked in by microphone.
 */
public enum LiveRoomMode {
    TYPE_NORMAL(0),
    TYPE_LINK_MIC(1);

    public final int code;

    LiveRoomMode(int code) {
        this.code = code;
    }

    /**
     * An unknown code is a normal room.
     */
    public static LiveRoomMode valueOf(int code) {
        for (LiveRoomMode mode : values()) {
            if (mode.code == code) {
                return mode;
            }
        }
        return TYPE_NORMAL;
    }
}
