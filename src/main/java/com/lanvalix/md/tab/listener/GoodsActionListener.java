package com.lanvalix.md.tab.listener;

import com.lanvalix.model.vo.goods.GoodsId;
import com.lanvalix.model.vo.goods.GoodsItem;

/**
 * What the gift panel's backpack button does to the selected goods.
 */
public interface GoodsActionListener {
    void onStopClick(GoodsId goods, int position);

    void onEquipClick(GoodsId goods, int position);

    void onPurchaseClick(GoodsId goods, int position);

    void onUseClick(GoodsItem item, int position);

    void onUseGiftClick(GoodsItem item, int position);
}
