package com.lanvalix.model.vo.user;

/**
 * The relationship status a user shows on the profile, with its stored code.
 */
public enum UserRelationShip {
    UNKNOWN(0),
    SECRET(1),
    SINGLE(2),
    IN_RELATIONSHIP(3),
    MARRIED(4);

    private final int code;

    UserRelationShip(int code) {
        this.code = code;
    }

    public int code() {
        return code;
    }

    /**
     * Unknown codes are UNKNOWN.
     */
    public static UserRelationShip which(int code) {
        for (UserRelationShip one : values()) {
            if (one.code == code) {
                return one;
            }
        }
        return UNKNOWN;
    }
}
