/*
 * Lists shop items for purchase in a RecyclerView that uses a single row layout. setItems copies
 * the given list into the adapter's own list and refreshes it, and bindHolder fills a
 * ShopItemHolder from the ShopItem at that position. The one click listener passed to the
 * constructor is attached to each row's buy button and container, and both views carry the row's
 * ShopItem as a tag, so a tap can be tied to its item.
 */
package com.lanvalix.md.mall.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import base.sys.config.SysConfig;
import base.sys.config.SysConfigData;

import com.lanvalix.common.util.Utils;
import com.lanvalix.image.loader.ImageLoader;
import com.lanvalix.image.loader.ImageLoader2;
import com.lanvalix.image.widget.MicoImageView;
import com.lanvalix.live.utils.LiveGameTypes;
import com.lanvalix.md.mall.model.ShopItem;

import java.util.ArrayList;
import java.util.List;

import lib.basement.R;

import widget.ui.view.utils.TextViewUtils;
import widget.ui.view.utils.ViewUtil;
import widget.ui.view.utils.ViewVisibleUtils;

public class ShopAdapter extends RecyclerView.Adapter {
	private List<ShopItem> items = new ArrayList<>();
	private View.OnClickListener clickListener;
	private LayoutInflater inflater;

	public ShopAdapter(Context context, View.OnClickListener clickListener) {
		this.clickListener = clickListener;
		inflater = LayoutInflater.from(context);
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		return createHolder(parent, viewType);
	}

	/**
	 * viewType is ignored, so every row inflates item_shop_mall.
	 */
	public ShopItemHolder createHolder(ViewGroup parent, int viewType) {
		View view = inflater.inflate(R.layout.item_shop_mall, parent, false);
		return new ShopItemHolder(view, clickListener);
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		bindHolder((ShopItemHolder) holder, position);
	}

	public ShopItem getItem(int position) {
		return items.get(position);
	}

	/**
	 * A null list is ignored and the current items stay as they are. Otherwise the entries are
	 * copied, so later changes to the caller's list do not reach the adapter until setItems is
	 * called again.
	 */
	public void setItems(List<ShopItem> items) {
		if (Utils.isNotNull(items)) {
			this.items.clear();
			this.items.addAll(items);
			notifyDataSetChanged();
		}
	}

	@Override
	public int getItemCount() {
		return items.size();
	}

	/**
	 * Tagging both clickable views with the item lets the single shared listener find which
	 * ShopItem was tapped from the clicked view.
	 */
	public void bindHolder(ShopItemHolder holder, int position) {
		ShopItem item = getItem(position);
		ViewUtil.setTag(holder.buyButton, item);
		ViewUtil.setTag(holder.itemContainer, item);
		TextViewUtils.setText(holder.nameView, item.getName());
		TextViewUtils.setText(holder.buyButton, R.string.string_noble_purchase);
		// The platform-coin and game-coin durations are each formatted with
		// LiveGameTypes.formatDuration.
		TextViewUtils.setText(holder.timeView, LiveGameTypes.formatDuration(item.getDuration()));
		TextViewUtils.setText(holder.gameCoinTimeView, LiveGameTypes.formatDuration(item.getGameCoinDuration()));
		ImageLoader2.loadImage(item.getCover(), holder.cover);

		// Each price row is shown or gone depending on whether Utils.isZeroLong reports that price
		// as non-zero, so an item priced only in game coins hides the platform-coin row. The price
		// text is still set in both cases.
		ViewVisibleUtils.setVisibleGone(!Utils.isZeroLong(item.getPrice()), holder.platformCoinLayout);
		TextViewUtils.setText(holder.priceView, String.valueOf(item.getPrice()));

		ViewVisibleUtils.setVisibleGone(!Utils.isZeroLong(item.getGameCoinPrice()), holder.gameCoinLayout);
		TextViewUtils.setText(holder.gameCoinPriceView, String.valueOf(item.getGameCoinPrice()));
	}

	/**
	 * Static holder that finds its views once, loads the coin icon, and attaches the shared
	 * listener to the buy button and the container.
	 */
	static class ShopItemHolder extends RecyclerView.ViewHolder {
		View itemContainer;
		/**
		 * 金币
		 */
		View gameCoinLayout;
		/**
		 * 平台币
		 */
		View platformCoinLayout;
		TextView gameCoinTimeView;
		TextView gameCoinPriceView;
		/**
		 * 平台币
		 */
		TextView priceView;
		/**
		 * 时长
		 */
		TextView timeView;
		/**
		 * 名称
		 */
		TextView nameView;
		/**
		 * 封面
		 */
		MicoImageView cover;
		/**
		 * 购买按钮
		 */
		TextView buyButton;

		public ShopItemHolder(View view, View.OnClickListener clickListener) {
			super(view);
			itemContainer = view.findViewById(R.id.shop_item_view);
			cover = (MicoImageView) view.findViewById(R.id.id_cover_iv);
			nameView = (TextView) view.findViewById(R.id.id_name_tv);
			priceView = (TextView) view.findViewById(R.id.id_price_tv);
			timeView = (TextView) view.findViewById(R.id.id_time_tv);
			buyButton = (TextView) view.findViewById(R.id.id_buy_tv);

			gameCoinLayout = view.findViewById(R.id.ll_game_coin_price_info);
			platformCoinLayout = view.findViewById(R.id.ll_mico_coin_price_info);

			gameCoinPriceView = (TextView) view.findViewById(R.id.id_game_coin_price_tv);
			gameCoinTimeView = (TextView) view.findViewById(R.id.id_game_coin_time_tv);

			// The coin icon comes from the system coin config and is loaded once, when the holder
			// is created, rather than on each bind; if the config is null the icon is left unset.
			ImageView coinIcon = (ImageView) view.findViewById(R.id.id_coin_iv);
			SysConfigData.CoinConfig coinConfig = SysConfig.getCoinConfig();
			if(Utils.isNotNull(coinConfig)) {
				ImageLoader.loadImage(coinIcon, coinConfig.icon);
			}

			ViewUtil.setOnClickListener(clickListener, buyButton);
			ViewUtil.setOnClickListener(clickListener, itemContainer);
		}


	}
}
