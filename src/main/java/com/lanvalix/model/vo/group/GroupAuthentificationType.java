package com.lanvalix.model.vo.group;

/**
 * Whether a group is an ordinary one or certified by the app as official.
 */
public enum GroupAuthentificationType {
    NORMAL(0),
    OFFICIAL(1);

    private final int value;

    GroupAuthentificationType(int value) {
        this.value = value;
    }

    public int value() {
        return value;
    }

    public static GroupAuthentificationType valueOf(int value) {
        return OFFICIAL.value == value ? OFFICIAL : NORMAL;
    }

    public static boolean isOfficialGroup(GroupAuthentificationType type) {
        return OFFICIAL == type;
    }
}
