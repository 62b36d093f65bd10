package com.lanvalix.model.vo.thirdpartypay;

/**
 * A coin pack sold through a payment channel.
 */
public class GoodsDescEntity {

    public String goodsId;
    public String goodsDesc;
    public long coin;
    public String price;
    public String currency;
}
