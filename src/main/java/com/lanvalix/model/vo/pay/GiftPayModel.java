package com.lanvalix.model.vo.pay;

/**
 * A Google Play coin pack as the pay screens show it.
 */
public class GiftPayModel {

    public String productId;
    public String title;
    public long coin;
    public String price;
}
