/*
 * A list screen driven by bus events: onCreateView sets up the adapter and sends two requests
 * tagged with this page, one for the mall's goods and one for the backpack. onGoods records which
 * goods have price 0, and onBackpack replaces the adapter's items and toggles the empty view. The
 * adapter's click callbacks send use, stop or buy requests, and buy's flag comes from the recorded
 * set, so a renewal made before the goods answer arrives passes false.
 */
package com.lanvalix.md.mall;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lanvalix.R;
import com.lanvalix.md.base.ui.MDBaseFragment;
import com.lanvalix.md.dialog.ToastHelper;
import com.lanvalix.md.mall.adapter.BackpackAdapter;
import com.lanvalix.model.vo.goods.GoodsId;
import com.lanvalix.md.mall.request.MallRequests;
import com.lanvalix.md.mall.handler.BackpackHandler;
import com.lanvalix.md.mall.handler.MallGoodsHandler;
import com.lanvalix.md.mall.model.ShopItem;
import com.squareup.otto.Subscribe;

import java.util.HashSet;
import java.util.Set;

import widget.ui.view.utils.ViewVisibleUtils;

/**
 * My backpack: goods not used yet, in use, stopped and expired. Goods are used or stopped, and
 * renewed (an expired one bought again) as the mall sells them: with coins when it is sold for
 * coins, else with game coins; every answer brings the whole backpack, a purchase in the shop too.
 */
public class BackpackFragment extends MDBaseFragment implements BackpackListener {

    private BackpackAdapter adapter;
    private View emptyView;
    /**
     * Goods whose shop item had price 0 in this page's goods answer; empty until that answer
     * arrives, and only ever added to.
     */
    private final Set<GoodsId> gameCoinGoods = new HashSet<GoodsId>();

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_backpack, container, false);
        RecyclerView list = (RecyclerView) view.findViewById(R.id.id_backpack_list);
        list.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new BackpackAdapter(getActivity(), this);
        list.setAdapter(adapter);
        emptyView = view.findViewById(R.id.id_backpack_empty);
        // Both requests carry getPageTag() so the handlers below can tell this page's answers from
        // another sender's.
        MallRequests.requestGoods(getPageTag());
        MallRequests.requestBackpack(getPageTag());
        return view;
    }

    @Subscribe
    public void onBackpack(BackpackHandler.BackpackResult result) {
        // A successful result is shown whoever sent it, so a result for another sender also
        // refreshes this list; only failures are limited to this page's own requests.
        if (result.flag) {
            adapter.setItems(result.items);
            adapter.notifyDataSetChanged();
            ViewVisibleUtils.setVisibleGone(emptyView, result.items.isEmpty());
        } else if (result.isSenderEqualTo(getPageTag())) {
            ToastHelper.showToast(R.string.mall_action_failed);
        }
    }

    @Subscribe
    public void onGoods(MallGoodsHandler.GoodsResult result) {
        for (ShopItem item : result.items) {
            // The sender check sits inside the loop, so another sender's answer is walked but adds
            // nothing.
            if (result.isSenderEqualTo(getPageTag()) && item.getPrice() == 0) {
                gameCoinGoods.add(item.getGoods());
            }
        }
    }

    @Override
    public void onUseClick(GoodsId goods, int position) {
        // The adapter is not changed here; the list changes when the next backpack result arrives.
        MallRequests.use(getPageTag(), goods);
    }

    @Override
    public void onStopEquipClick(GoodsId goods, int position) {
        MallRequests.stop(getPageTag(), goods);
    }

    @Override
    public void onRenewClick(GoodsId goods, int position) {
        // The flag is true only for goods recorded in onGoods: goods with price 0 in the goods
        // answer go out as buy(tag, goods, true), any others with false.
        MallRequests.buy(getPageTag(), goods, gameCoinGoods.contains(goods));
    }

    @Override
    public void onExpiredClick(GoodsId goods, int position) {
        // An expired item is bought again exactly as onRenewClick does it.
        MallRequests.buy(getPageTag(), goods, gameCoinGoods.contains(goods));
    }
}
