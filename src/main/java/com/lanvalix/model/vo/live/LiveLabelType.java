package com.lanvalix.model.vo.live;

/**
 * The kind of label a room card shows over its cover; its code is the room's colorValue.
 */
public enum LiveLabelType {
    UnKnown(0);

    private final int code;

    LiveLabelType(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
