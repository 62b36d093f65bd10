package com.lanvalix.md.tab.listener;

import com.lanvalix.model.vo.goods.GoodsItem;

/**
 * What the gift panel's backpack tab tells its panel: the goods selected (null: none) and a tap on
 * the empty backpack.
 */
public interface BaggagePanelListener {
    void onBaggageItemSet(GoodsItem item, GoodsActionListener listener);

    void onBaggageEmptyShop();
}
