package com.lanvalix.model.vo.thirdpartypay;

/**
 * A coin pack sold through Google Play, by its Play product id.
 */
public class GoogleGoodsElement {

    public String productId;
    public String title;
    public long coin;
    public String price;
}
