package com.lanvalix.model.vo.goods;

/**
 * A user's noble title; code is the server's value (0 = no title).
 */
public enum Title {
    Civilians(0),
    Knight(1);

    public final int code;

    Title(int code) {
        this.code = code;
    }

    /**
     * A code no constant has gives Civilians.
     */
    public static Title valueOf(int code) {
        for (Title title : values()) {
            if (title.code == code) {
                return title;
            }
        }
        return Civilians;
    }
}
