package com.lanvalix.model.vo.relation;

/**
 * The relation of the current user to another user, with the code the server uses for it.
 */
public enum RelationType {
    NORMAL(0),
    FAVORITE(1),
    FRIEND(2),
    BLOCK(3);

    private final int value;

    RelationType(int value) {
        this.value = value;
    }

    public int value() {
        return value;
    }

    /**
     * Unknown codes are NORMAL.
     */
    public static RelationType valueOf(int value) {
        for (RelationType type : values()) {
            if (type.value == value) {
                return type;
            }
        }
        return NORMAL;
    }
}
