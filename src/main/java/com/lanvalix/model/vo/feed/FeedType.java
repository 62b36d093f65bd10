package com.lanvalix.model.vo.feed;

/**
 * Kinds of feed (moment), with the code the server sends.
 */
public enum FeedType {
    UNKNOWN(0),
    IMAGE(1),
    MIXVIDEO(2),
    AUDIO(3),
    SECRET_IMAGE(4),
    SECRET_VIDEO(5),
    UPDATE_LABEL(6),
    UPDATE_SCHOOL(7),
    UPDATE_RELATIONSHIP(8),
    UPDATE_LIVED_PLACE(9);

    private final int code;

    FeedType(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    /**
     * Unknown codes are UNKNOWN.
     */
    public static FeedType which(int code) {
        for (FeedType type : values()) {
            if (type.code == code) {
                return type;
            }
        }
        return UNKNOWN;
    }
}
