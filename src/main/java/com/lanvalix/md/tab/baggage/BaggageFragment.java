/*
 * The gift panel's backpack tab, built on the backpack list. After each successful backpack result
 * it makes the first item the selected goods (null when the backpack is empty). It tells the panel
 * listener, handing itself over as the action listener only when something is selected. The action
 * methods pass the panel button's taps on to MallRequests under this page's tag; their position
 * argument goes unused. The listener may be absent, and every call to it checks for null.
 */
package com.lanvalix.md.tab.baggage;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lanvalix.R;

import com.lanvalix.md.mall.BackpackFragment;
import com.lanvalix.md.mall.handler.BackpackHandler;
import com.lanvalix.md.mall.request.MallRequests;
import com.lanvalix.md.tab.listener.BaggagePanelListener;
import com.lanvalix.md.tab.listener.GoodsActionListener;
import com.lanvalix.model.vo.goods.GoodsId;
import com.lanvalix.model.vo.goods.GoodsItem;
import com.squareup.otto.Subscribe;

/**
 * The backpack tab of the gift panel: my backpack; its first goods is the selected one, which the
 * panel's button uses, stops, buys again or sends.
 */
public class BaggageFragment extends BackpackFragment implements GoodsActionListener {

    private BaggagePanelListener listener;
    private GoodsItem selected;

    public void setBaggageListener(BaggagePanelListener listener) {
        this.listener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The empty-backpack view comes from the layout the superclass inflates.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        view.findViewById(R.id.id_backpack_empty).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onBaggageEmptyShop();
                }
            }
        });
        return view;
    }

    /**
     * True only after a successful result with at least one item.
     */
    public boolean hasSelectedGoods() {
        return selected != null;
    }

    @Subscribe
    @Override
    public void onBackpack(BackpackHandler.BackpackResult result) {
        // The superclass handles the result first, so the list is up to date before the selection
        // changes.
        super.onBackpack(result);
        // A failed result keeps the previous selection and sends the panel nothing.
        if (result.flag) {
            selected = result.items.isEmpty() ? null : result.items.get(0);
            if (listener != null) {
                // With nothing selected the panel gets null for both arguments, so it has no goods
                // to act on.
                listener.onBaggageItemSet(selected, selected == null ? null : this);
            }
        }
    }

    @Override
    public void onStopClick(GoodsId goods, int position) {
        MallRequests.stop(getPageTag(), goods);
    }

    @Override
    public void onEquipClick(GoodsId goods, int position) {
        MallRequests.use(getPageTag(), goods);
    }

    @Override
    public void onPurchaseClick(GoodsId goods, int position) {
        MallRequests.buy(getPageTag(), goods, false);
    }

    @Override
    public void onUseClick(GoodsItem item, int position) {
        // Using an item and using a gift item send the same request for the item's goods.
        MallRequests.use(getPageTag(), item.getGoods());
    }

    @Override
    public void onUseGiftClick(GoodsItem item, int position) {
        MallRequests.use(getPageTag(), item.getGoods());
    }
}
