package com.lanvalix.model.vo.location;

/**
 * Whether others may see the user's location. Values are the server's codes.
 */
public enum LocationPrivacyType {
    UNKNOWN(0),
    PUBLIC(1),
    PRIVATE(2);

    private final int code;

    LocationPrivacyType(int code) {
        this.code = code;
    }

    public int value() {
        return code;
    }

    /**
     * A code no constant has gives UNKNOWN.
     */
    public static LocationPrivacyType valueOf(int code) {
        for (LocationPrivacyType type : values()) {
            if (type.code == code) {
                return type;
            }
        }
        return UNKNOWN;
    }
}
