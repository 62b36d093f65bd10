package com.lanvalix.model.vo.user;

/**
 * A user's gender, and the gender a filter asks for (All). Values are the server's codes.
 */
public enum Gendar {
    UNKNOWN(-1),
    All(0),
    Male(1),
    Female(2);

    private final int code;

    Gendar(int code) {
        this.code = code;
    }

    public int value() {
        return code;
    }

    /**
     * A code no constant has gives UNKNOWN.
     */
    public static Gendar valueOf(int code) {
        for (Gendar gendar : values()) {
            if (gendar.code == code) {
                return gendar;
            }
        }
        return UNKNOWN;
    }
}
