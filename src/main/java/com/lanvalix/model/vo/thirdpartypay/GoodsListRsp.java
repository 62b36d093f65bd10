package com.lanvalix.model.vo.thirdpartypay;

import java.util.List;

/**
 * The goods of a pay type; Google Play's goods come in their own list.
 */
public class GoodsListRsp {

    public List<GoodsDescEntity> elements;
    public boolean isFixedPrice;
    public List<GoogleGoodsElement> googleGoodsElements;
}
