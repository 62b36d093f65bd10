package com.lanvalix.model.vo.user;

/**
 * Who may see the user's feed (circle). Codes are the server's.
 */
public enum UserCirclePermission {
    PUBLIC(1),
    FRIENDS(2),
    PRIVATE(3);

    public final int code;

    UserCirclePermission(int code) {
        this.code = code;
    }

    /**
     * A code no constant has gives PUBLIC.
     */
    public static UserCirclePermission valueOf(int code) {
        for (UserCirclePermission permission : values()) {
            if (permission.code == code) {
                return permission;
            }
        }
        return PUBLIC;
    }
}
