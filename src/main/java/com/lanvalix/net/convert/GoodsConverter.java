/*
 * Copies a payment server goods element into the model the pay screens show, one field at a time.
 */
package com.lanvalix.net.convert;

import com.lanvalix.model.vo.pay.GiftPayModel;
import com.lanvalix.model.vo.thirdpartypay.GoogleGoodsElement;

/**
 * Turns the payment server's goods into the pay screens' models.
 */
public class GoodsConverter {

    /**
     * Copies the four fields as they are, and a null element fails with a NullPointerException.
     */
    public static GiftPayModel toGiftPayModel(GoogleGoodsElement element) {
        GiftPayModel model = new GiftPayModel();
        model.productId = element.productId;
        model.title = element.title;
        model.coin = element.coin;
        model.price = element.price;
        return model;
    }
}
