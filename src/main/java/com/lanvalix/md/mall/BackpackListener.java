package com.lanvalix.md.mall;

import com.lanvalix.model.vo.goods.GoodsId;

/**
 * The buttons of a backpack row, with the row's goods and position.
 */
public interface BackpackListener {

    void onUseClick(GoodsId goods, int position);

    void onStopEquipClick(GoodsId goods, int position);

    void onRenewClick(GoodsId goods, int position);

    void onExpiredClick(GoodsId goods, int position);
}
