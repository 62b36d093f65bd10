/*
 * Handles the goods-list response for Google in-app purchase. It takes the Google goods elements,
 * converts each into a GiftPayModel, saves the list in GiftPayStore and then posts it as a
 * GoogleGoodsListResult. The store is written before the event is posted, so listeners can read it
 * already filled.
 */
package com.lanvalix.webpay.handler;

import com.lanvalix.common.util.Utils;
import com.lanvalix.data.event.EventBus;
import com.lanvalix.micosocket.LiveUserInfoCallback;
import com.lanvalix.model.protobuf.convert.NewPaymentPb2JavaBean;
import com.lanvalix.model.vo.pay.GiftPayModel;
import com.lanvalix.model.vo.thirdpartypay.GoodsListRsp;
import com.lanvalix.model.vo.thirdpartypay.GoogleGoodsElement;
import com.lanvalix.net.convert.GoodsConverter;
import com.lanvalix.net.utils.NetResult;
import com.lanvalix.sys.pay.GiftPayStore;

import java.util.ArrayList;
import java.util.List;

/**
 * 谷歌商品列表请求回调（内购）
 */
public class GoogleGoodsListHandler extends LiveUserInfoCallback {

    public GoogleGoodsListHandler(Object sender) {
        super(sender);
    }

    @Override
    public void onSuccess(byte[] content) {
        // Stays empty when rsp is null or has no Google elements, which makes the loop below a
        // no-op.
        List<GoogleGoodsElement> googleGoodsElements = new ArrayList<>();
        GoodsListRsp rsp = NewPaymentPb2JavaBean.toGoodsListRsp(content);

        if(Utils.isNotNull(rsp)){
            if(!Utils.isEmptyCollection(rsp.googleGoodsElements)){
                googleGoodsElements.addAll(rsp.googleGoodsElements);
            }
        }
        // 转换为支付模型
        List<GiftPayModel> googleGoods = new ArrayList<>();
        // One model per element, kept in server order.
        for (GoogleGoodsElement element : googleGoodsElements) {
            GiftPayModel giftPay = GoodsConverter.toGiftPayModel(element);
            googleGoods.add(giftPay);
        }
        // Runs even when the list is empty, so a null or empty response still hands an empty list
        // to the store.
        GiftPayStore.save(googleGoods);
        // isSuccess reflects only a non-null parse; errorCode is 0 here.
        GoogleGoodsListResult result = new GoogleGoodsListResult(tag, Utils.isNotNull(rsp), 0, googleGoods);
        EventBus.post(result);
    }

    @Override
    protected void handleError(int code) {
        // Errors neither write to GiftPayStore nor set giftPayList.
        GoogleGoodsListResult result = new GoogleGoodsListResult(tag, false, code);
        EventBus.post(result);
    }

    public static class GoogleGoodsListResult extends NetResult{
        public List<GiftPayModel> giftPayList;
        protected GoogleGoodsListResult(Object sender, boolean isSuccess, int errorCode) {
            super(sender, isSuccess, errorCode);
        }
        protected GoogleGoodsListResult(Object sender, boolean isSuccess, int errorCode, List<GiftPayModel> giftPayList) {
            super(sender, isSuccess, errorCode);
            this.giftPayList = giftPayList;
        }
    }
}
