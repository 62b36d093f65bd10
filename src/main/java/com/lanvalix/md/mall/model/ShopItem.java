package com.lanvalix.md.mall.model;

import com.lanvalix.model.vo.goods.GoodsId;

/**
 * Goods the mall sells: its name and cover, its price in coins and in game coins, each for a
 * duration in days (a price of 0: not sold for that currency).
 */
public class ShopItem {

    private final GoodsId goods;
    private final String name;
    private final String cover;
    private final long price;
    private final int duration;
    private final long gameCoinPrice;
    private final int gameCoinDuration;

    public ShopItem(GoodsId goods, String name, String cover, long price, int duration, long gameCoinPrice, int gameCoinDuration) {
        this.goods = goods;
        this.name = name;
        this.cover = cover;
        this.price = price;
        this.duration = duration;
        this.gameCoinPrice = gameCoinPrice;
        this.gameCoinDuration = gameCoinDuration;
    }

    public GoodsId getGoods() {
        return goods;
    }

    public String getName() {
        return name;
    }

    public String getCover() {
        return cover;
    }

    public long getPrice() {
        return price;
    }

    public int getDuration() {
        return duration;
    }

    public long getGameCoinPrice() {
        return gameCoinPrice;
    }

    public int getGameCoinDuration() {
        return gameCoinDuration;
    }
}
