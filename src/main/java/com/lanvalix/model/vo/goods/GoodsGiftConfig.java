package com.lanvalix.model.vo.goods;

/**
 * The gift a gift item of the backpack sends: the diamonds the presenter gets.
 */
public class GoodsGiftConfig {
    private int diamond;

    public int getDiamond() {
        return diamond;
    }
}
