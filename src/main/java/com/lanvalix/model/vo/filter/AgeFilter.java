package com.lanvalix.model.vo.filter;

/**
 * The age range the nearby list asks for. Values are the server's codes.
 */
public enum AgeFilter {
    AGE_ALL(0),
    AGE_BETWEEN_18_22(1),
    AGE_BETWEEN_22_25(2),
    AGE_BETWEEN_25_30(3),
    AGE_BETWEEN_30(4);

    private final int code;

    AgeFilter(int code) {
        this.code = code;
    }

    public int value() {
        return code;
    }

    /**
     * A code no constant has gives AGE_ALL.
     */
    public static AgeFilter valueOf(int code) {
        for (AgeFilter filter : values()) {
            if (filter.code == code) {
                return filter;
            }
        }
        return AGE_ALL;
    }
}
