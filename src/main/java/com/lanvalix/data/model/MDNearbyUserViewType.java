package com.lanvalix.data.model;

/**
 * The kinds of rows in the people and nearby lists, with the view type code each row uses.
 */
public enum MDNearbyUserViewType {
    UNKNOWN(0),
    USER(1),
    MICO_OPT_1(2),
    MICO_OPT_2(3),
    AD_SOLO(4),
    RECOMMEND_GROUP(5),
    AVATAR_NO_FACE(6),
    MQEntry(7);

    private final int value;

    MDNearbyUserViewType(int value) {
        this.value = value;
    }

    public int value() {
        return value;
    }

    /**
     * The type of a view type code; UNKNOWN for a code no type has.
     */
    public static MDNearbyUserViewType valueOf(int value) {
        for (MDNearbyUserViewType type : values()) {
            if (type.value == value) {
                return type;
            }
        }
        return UNKNOWN;
    }
}
