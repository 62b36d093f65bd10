package com.lanvalix.model.vo.goods;

/**
 * A goods item in the user's backpack: what it is, its picture, its status (0 not used yet,
 * 1 equipped, 2 stopped, 3 expired) and when it expires (seconds since the epoch).
 */
public class GoodsItem {

    private GoodsId goods;
    private String fid;
    private int status;
    private long expiration;
    private final GoodsFoldInfo foldInfo = new GoodsFoldInfo();
    private final GoodsGiftConfig giftconfig = new GoodsGiftConfig();

    public GoodsItem(GoodsId goods, String fid, int status, long expiration) {
        this.goods = goods;
        this.fid = fid;
        this.status = status;
        this.expiration = expiration;
    }

    public GoodsId getGoods() {
        return goods;
    }

    public String getFid() {
        return fid;
    }

    public int getStatus() {
        return status;
    }

    public long getExpiration() {
        return expiration;
    }

    /**
     * How many of the stacked items expire soon, and in how many days.
     */
    public GoodsFoldInfo getFoldInfo() {
        return foldInfo;
    }

    /**
     * The gift a gift item sends (its diamonds).
     */
    public GoodsGiftConfig getGiftconfig() {
        return giftconfig;
    }
}
