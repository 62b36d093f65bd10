package com.lanvalix.model.vo.message;

/**
 * Where a relation change was made, as the server counts it: anywhere in the app, or in a live
 * room.
 */
public enum FollowSourceType {
    DEFAULT(0),
    LIVE(1);

    private final int code;

    FollowSourceType(int code) {
        this.code = code;
    }

    public int value() {
        return code;
    }
}
