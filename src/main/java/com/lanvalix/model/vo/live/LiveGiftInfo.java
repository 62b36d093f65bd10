package com.lanvalix.model.vo.live;

/**
 * A gift of the room's gift panel: its price in coins, its image and its kind.
 */
public class LiveGiftInfo {
    public static final int TYPE_NORMAL = 0;
    public static final int TYPE_LUCKY = 1;
    public static final int TYPE_WORLD = 2;
    public static final int TYPE_GUARD = 3;
    public static final int TYPE_MAGIC_FACE = 4;
    public static final int TYPE_RED_ENVELOPE = 5;

    public int giftId;
    public String name;
    public String image;
    public long price;
    public int type;
    /**
     * The most a world gift can win back.
     */
    public long maxReward;
    /**
     * How many are sent at once.
     */
    public int count = 1;
    public boolean isSendGiftToLinkUser;
    public long linkUserUin;

    public boolean isLuckyGift() {
        return type == TYPE_LUCKY;
    }

    public boolean isWorldGift() {
        return type == TYPE_WORLD;
    }

    public boolean isGuardGift() {
        return type == TYPE_GUARD;
    }

    public boolean isMagicFaceGift() {
        return type == TYPE_MAGIC_FACE;
    }

    public boolean isRedNevelope() {
        return type == TYPE_RED_ENVELOPE;
    }
}
