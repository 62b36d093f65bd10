/*
 * Lists the mall's goods of kind 1 as noble title rows, each of which buys its title when tapped.
 * onCreateView wires the noble-center button and requests the goods under the page tag, and the
 * answer arrives in onGoods. onGoods rebuilds the rows and picks the first title whose code is
 * above the user's current title code. It then tells the listener one of three things: no titles
 * were listed, no higher title exists, or the next title's price. onBought shows a toast for
 * purchases made from this page.
 */
package com.lanvalix.md.tab.noble;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanvalix.R;
import com.lanvalix.live.utils.LiveGameTypes;
import com.lanvalix.md.base.ui.MDBaseFragment;
import com.lanvalix.md.dialog.ToastHelper;
import com.lanvalix.md.mall.handler.BackpackHandler;
import com.lanvalix.md.mall.handler.MallGoodsHandler;
import com.lanvalix.md.mall.model.ShopItem;
import com.lanvalix.md.mall.request.MallRequests;
import com.lanvalix.md.noble.adapter.NoblePriceListener;
import com.lanvalix.model.pref.extend.MeExtendPref;
import com.lanvalix.model.vo.goods.GoodsPrice;
import com.squareup.otto.Subscribe;

/**
 * The noble titles the mall sells (goods of kind 1), one row each; a tap buys the title with coins.
 * In the gift panel it tells the panel the next title above the user's, and its noble-center
 * button opens the noble center ("position": the row to mark).
 */
public class NobleFragment extends MDBaseFragment {

    static final int KIND_NOBLE = 1;

    private NoblePriceListener listener;
    private LinearLayout titlesLayout;

    public void setNobleListener(NoblePriceListener listener) {
        this.listener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_noble, container, false);
        titlesLayout = (LinearLayout) view.findViewById(R.id.id_noble_titles_ll);
        view.findViewById(R.id.id_noble_center_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onNobleCenterClick();
                }
            }
        });
        // The request is sent each time the view is created, so every new view reloads the list.
        MallRequests.requestGoods(getPageTag());
        return view;
    }

    @Subscribe
    public void onGoods(MallGoodsHandler.GoodsResult result) {
        if (!result.isSenderEqualTo(getPageTag()) || !result.flag) {
            return;
        }
        int current = MeExtendPref.getUserNobleTitle().code;
        // The index of the row to mark, among noble rows only. The default of -1 marks no row,
        // because a child count is never negative.
        int marked = getArguments() == null ? -1 : getArguments().getInt("position", -1);
        ShopItem next = null;
        // Clearing first means a repeated result replaces the rows instead of adding to them.
        titlesLayout.removeAllViews();
        for (final ShopItem item : result.items) {
            if (item.getGoods().kind != KIND_NOBLE) {
                continue;
            }
            TextView row = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.item_noble_title, titlesLayout, false);
            row.setText(item.getName() + "  " + item.getPrice() + " / " + LiveGameTypes.formatDuration(item.getDuration()));
            // Before addView, the child count equals this row's index among the noble rows. For
            // example, with "position" 1 and goods of kinds 2, 1, 1, the second kind-1 item is
            // marked.
            row.setSelected(titlesLayout.getChildCount() == marked);
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MallRequests.buy(getPageTag(), item.getGoods(), false);
                }
            });
            titlesLayout.addView(row);
            // This picks the first higher title in list order, which need not have the smallest
            // code. For example, with current 3 and codes 2, 5, 4, the next title is 5.
            if (next == null && item.getGoods().code > current) {
                next = item;
            }
        }
        if (listener == null) {
            return;
        }
        // Checking the child count rather than the result size means goods of other kinds alone
        // still count as no goods.
        if (titlesLayout.getChildCount() == 0) {
            listener.onNobleNoGoods();
        } else if (next == null) {
            listener.onNobleUnavailable(current);
        } else {
            listener.onNobleGoodsLoaded(new GoodsPrice(next.getPrice(), new GoodsPrice.Goods(next.getGoods(), next.getDuration())), current);
        }
    }

    @Subscribe
    public void onBought(BackpackHandler.BackpackResult result) {
        if (result.isSenderEqualTo(getPageTag())) {
            // Only purchases sent under this page's tag show a toast, whether they succeeded or
            // failed.
            ToastHelper.showToast(result.flag ? R.string.mall_bought : R.string.mall_buy_failed);
        }
    }
}
