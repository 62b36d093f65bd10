package com.lanvalix.model.vo.group;

/**
 * Whether a group is the fans group of its owner's live room.
 */
public enum FansGroupTypeInfo {
    UNFANS_GROUP(0),
    LIVE_FANS_GROUP(1);

    private final int value;

    FansGroupTypeInfo(int value) {
        this.value = value;
    }

    public int value() {
        return value;
    }

    public boolean isFansGroup() {
        return LIVE_FANS_GROUP == this;
    }

    public static FansGroupTypeInfo valueOf(int value) {
        return LIVE_FANS_GROUP.value == value ? LIVE_FANS_GROUP : UNFANS_GROUP;
    }
}
