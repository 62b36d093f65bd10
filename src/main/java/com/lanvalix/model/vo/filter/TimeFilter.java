package com.lanvalix.model.vo.filter;

/**
 * How recently the users in the nearby list were online. Values are the server's codes.
 */
public enum TimeFilter {
    LESS_THAN_ONE_HOUR(1),
    LESS_THAN_ONE_DAY(2),
    LESS_THAN_THREE_DAY(3);

    private final int code;

    TimeFilter(int code) {
        this.code = code;
    }

    public int value() {
        return code;
    }

    /**
     * A code no constant has gives LESS_THAN_THREE_DAY.
     */
    public static TimeFilter valueOf(int code) {
        for (TimeFilter filter : values()) {
            if (filter.code == code) {
                return filter;
            }
        }
        return LESS_THAN_THREE_DAY;
    }
}
