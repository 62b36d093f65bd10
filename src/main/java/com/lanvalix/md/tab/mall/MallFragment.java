/*
 * The gift panel's mall tab, built on the shop list. After the superclass handles a goods result,
 * it reports the first goods' coin and game-coin prices and durations to the listener, or reports
 * no price when the list is empty.
 */
package com.lanvalix.md.tab.mall;

import com.lanvalix.md.mall.ShopFragment;
import com.lanvalix.md.mall.handler.BackpackHandler;
import com.lanvalix.md.mall.handler.MallGoodsHandler;
import com.lanvalix.md.mall.listener.MallPriceListener;
import com.lanvalix.md.mall.model.MallPriceInfo;
import com.lanvalix.md.mall.model.ShopItem;
import com.squareup.otto.Subscribe;

/**
 * The mall tab of the gift panel: the mall's goods, and the first goods' prices for the panel's
 * price tag.
 */
public class MallFragment extends ShopFragment {

    private MallPriceListener listener;

    public void setMallListener(MallPriceListener listener) {
        this.listener = listener;
    }

    @Subscribe
    @Override
    public void onGoods(MallGoodsHandler.GoodsResult result) {
        super.onGoods(result);
        // Results meant for other pages, failed results and a missing listener all stop here,
        // after the superclass has seen the result.
        if (!result.isSenderEqualTo(getPageTag()) || !result.flag || listener == null) {
            return;
        }
        if (result.items.isEmpty()) {
            listener.onShopMallNoPrice();
        } else {
            ShopItem first = result.items.get(0);
            listener.onShopMallPriceLoaded(new MallPriceInfo(first.getPrice(), first.getDuration(),
                    first.getGameCoinPrice(), first.getGameCoinDuration()));
        }
    }

    @Subscribe
    @Override
    public void onBought(BackpackHandler.BackpackResult result) {
        // Adds nothing beyond the superclass's handling.
        super.onBought(result);
    }
}
