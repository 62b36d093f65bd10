package com.lanvalix.model.vo.user;

/**
 * Account status of a user, with the code the server sends.
 */
public enum UserStatus {
    NORMAL(0),
    LIMITED(1),
    BANNED(2);

    private final int value;

    UserStatus(int value) {
        this.value = value;
    }

    public int value() {
        return value;
    }

    /**
     * Unknown codes are NORMAL.
     */
    public static UserStatus valueOf(int value) {
        for (UserStatus status : values()) {
            if (status.value == value) {
                return status;
            }
        }
        return NORMAL;
    }

    public static boolean isBan(int value) {
        return BANNED == valueOf(value);
    }
}
