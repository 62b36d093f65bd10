package com.lanvalix.md.mall.listener;

import com.lanvalix.md.mall.model.MallPriceInfo;

/**
 * What the gift panel's mall tab tells its panel.
 */
public interface MallPriceListener {
    void onShopMallPriceLoaded(MallPriceInfo price);

    void onShopMallNoPrice();

    void onShopMallNoPriceClear();

    void onShopMallClick();

    void onShopMallBtnClick();
}
