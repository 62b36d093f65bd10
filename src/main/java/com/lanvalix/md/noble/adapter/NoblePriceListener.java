package com.lanvalix.md.noble.adapter;

import com.lanvalix.model.vo.goods.GoodsPrice;

/**
 * What the gift panel's noble tab tells its panel: the title sold (with the user's title), none
 * sold, or none for the user's title, and a tap on the noble center.
 */
public interface NoblePriceListener {
    void onNobleGoodsLoaded(GoodsPrice nobleGoodsPrice, int currentNobleTitle);

    void onNobleUnavailable(int currentNobleTitle);

    void onNobleNoGoods();

    void onNobleCenterClick();
}
