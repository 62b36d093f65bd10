package com.lanvalix.model.vo.message;

/**
 * Kinds of conversation, with the code they are stored under.
 */
public enum ConvType {
    SINGLE(0),
    GROUP(1),
    STRANGER(2),
    STRANGER_SINGLE(3),
    LINK_PAGE(4);

    private final int value;

    ConvType(int value) {
        this.value = value;
    }

    public int value() {
        return value;
    }

    /**
     * Unknown codes are SINGLE.
     */
    public static ConvType valueOf(int value) {
        for (ConvType type : values()) {
            if (type.value == value) {
                return type;
            }
        }
        return SINGLE;
    }
}
