/*
 * Builds a two-column grid of mall goods and asks MallRequests for them as soon as the view is
 * made. When MallGoodsHandler posts its GoodsResult on the event bus, the adapter is filled. A tap
 * passes the ShopItem held in the tapped view's tag to MallRequests.buy, and the BackpackResult
 * that answers the buy becomes a toast. Replies are matched to this page by its page tag.
 */
package com.lanvalix.md.mall;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lanvalix.R;
import com.lanvalix.md.base.ui.MDBaseFragment;
import com.lanvalix.md.dialog.ToastHelper;
import com.lanvalix.md.mall.adapter.ShopAdapter;
import com.lanvalix.md.mall.adapter.SpaceItemDecoration;
import com.lanvalix.md.mall.model.ShopItem;
import com.lanvalix.md.mall.request.MallRequests;
import com.lanvalix.md.mall.handler.BackpackHandler;
import com.lanvalix.md.mall.handler.MallGoodsHandler;
import com.squareup.otto.Subscribe;

import widget.md.view.swiperefresh.ExtendRecyclerView;
import widget.ui.view.utils.ViewVisibleUtils;

/**
 * The mall's goods in a grid; tapping one buys it, with coins when it is sold for coins, else
 * with game coins. The bought goods go to the backpack.
 */
public class ShopFragment extends MDBaseFragment implements View.OnClickListener {

    private ShopAdapter adapter;
    private View emptyView;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_shop, container, false);
        ExtendRecyclerView list = (ExtendRecyclerView) view.findViewById(R.id.id_shop_list);
        list.useGridLayout(2);
        list.setOnItemOffsetListener(new SpaceItemDecoration());
        // The fragment itself is the click listener the adapter gets, and onClick expects each
        // clicked view's tag to be its ShopItem.
        adapter = new ShopAdapter(getActivity(), this);
        list.setAdapter(adapter);
        emptyView = view.findViewById(R.id.id_shop_empty);
        MallRequests.requestGoods(getPageTag());
        return view;
    }

    @Subscribe
    public void onGoods(MallGoodsHandler.GoodsResult result) {
        // A failed load leaves the grid and the empty view as they were.
        if (result.isSenderEqualTo(getPageTag()) && result.flag) {
            adapter.setItems(result.items);
            ViewVisibleUtils.setVisibleGone(emptyView, result.items.isEmpty());
        }
    }

    @Override
    public void onClick(View v) {
        ShopItem item = (ShopItem) v.getTag();
        // A coin price of 0 picks game coins: goods priced 0 coins and 50 game coins are bought
        // with game coins, while goods priced 30 coins are bought with coins whatever their game
        // coin price.
        MallRequests.buy(getPageTag(), item.getGoods(), item.getPrice() == 0);
    }

    @Subscribe
    public void onBought(BackpackHandler.BackpackResult result) {
        // This fragment sends only buys, so the flag alone picks the toast.
        if (result.isSenderEqualTo(getPageTag())) {
            ToastHelper.showToast(result.flag ? R.string.mall_bought : R.string.mall_buy_failed);
        }
    }
}
