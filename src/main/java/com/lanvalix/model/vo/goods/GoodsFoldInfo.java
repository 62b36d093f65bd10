package com.lanvalix.model.vo.goods;

/**
 * Stacked backpack items: how many expire soon, and in how many days.
 */
public class GoodsFoldInfo {
    private int expirePeriod;
    private int nearExpireCount;

    public int getExpirePeriod() {
        return expirePeriod;
    }

    public int getNearExpireCount() {
        return nearExpireCount;
    }
}
