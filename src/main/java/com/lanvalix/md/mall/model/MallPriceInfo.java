package com.lanvalix.md.mall.model;

/**
 * The cheapest mall goods' price in coins and in game coins, each with its duration in days (0:
 * not sold for that currency).
 */
public class MallPriceInfo {
    private final long coinPrice;
    private final int coinDuration;
    private final long gameCoinPrice;
    private final int gameCoinDuration;

    public MallPriceInfo(long coinPrice, int coinDuration, long gameCoinPrice, int gameCoinDuration) {
        this.coinPrice = coinPrice;
        this.coinDuration = coinDuration;
        this.gameCoinPrice = gameCoinPrice;
        this.gameCoinDuration = gameCoinDuration;
    }

    public long getCoinPrice() {
        return coinPrice;
    }

    public int getCoinDuration() {
        return coinDuration;
    }

    public long getGameCoinPrice() {
        return gameCoinPrice;
    }

    public int getGameCoinDuration() {
        return gameCoinDuration;
    }
}
