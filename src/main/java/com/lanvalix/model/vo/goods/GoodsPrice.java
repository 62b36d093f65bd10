package com.lanvalix.model.vo.goods;

/**
 * A goods' price in coins, with the goods and how many days it lasts.
 */
public class GoodsPrice {

    public static class Goods {
        public final GoodsId id;
        public final int duration;

        public Goods(GoodsId id, int duration) {
            this.id = id;
            this.duration = duration;
        }
    }

    public final long basePrice;
    public final Goods goods;

    public GoodsPrice(long basePrice, Goods goods) {
        this.basePrice = basePrice;
        this.goods = goods;
    }
}
