/*
 * Parses a goods-list response, copies its elements into a fresh list and publishes them with the
 * fixed-price flag as a GoodsListResult on the EventBus. Errors publish a bare result with the
 * error code.
 */
package com.lanvalix.webpay.handler;

import com.lanvalix.common.util.Utils;
import com.lanvalix.data.event.EventBus;
import com.lanvalix.micosocket.LiveUserInfoCallback;
import com.lanvalix.model.protobuf.convert.NewPaymentPb2JavaBean;
import com.lanvalix.model.vo.thirdpartypay.GoodsDescEntity;
import com.lanvalix.model.vo.thirdpartypay.GoodsListRsp;
import com.lanvalix.net.utils.NetResult;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品列表请求回调
 */
public class GoodsListHandler extends LiveUserInfoCallback {

    public GoodsListHandler(Object sender) {
        super(sender);
    }

    @Override
    public void onSuccess(byte[] content) {
        // Starts empty, so listeners get a non-null list even when rsp is null or has no elements.
        List<GoodsDescEntity> goodsList = new ArrayList<>();
        GoodsListRsp rsp = NewPaymentPb2JavaBean.toGoodsListRsp(content);

        if (Utils.isNotNull(rsp)){
            if (!Utils.isEmptyCollection(rsp.elements)){
                goodsList.addAll(rsp.elements);
            }
        }
        // fixedPrice falls back to true when rsp is null. For example, a null parse yields
        // isSuccess false, errorCode 0, fixedPrice true and an empty list.
        GoodsListResult result = new GoodsListResult(tag,
                Utils.isNotNull(rsp),
                0,
                Utils.isNull(rsp) || rsp.isFixedPrice,
                goodsList);
        EventBus.post(result);
    }

    @Override
    protected void handleError(int code) {
        // Error results leave goodsList null, unlike the success path.
        GoodsListResult result = new GoodsListResult(tag, false, code);
        EventBus.post(result);
    }

    /**
     * Public-field event. The short constructor leaves goodsList null and fixedPrice false.
     */
    public static class GoodsListResult extends NetResult {
        public List<GoodsDescEntity> goodsList;
        public boolean fixedPrice;

        protected GoodsListResult(Object sender, boolean isSuccess, int errorCode, boolean fixedPrice, List<GoodsDescEntity> goodsList) {
            super(sender, isSuccess, errorCode);
            this.goodsList = goodsList;
            this.fixedPrice = fixedPrice;
        }

        protected GoodsListResult(Object sender, boolean isSuccess, int errorCode) {
            super(sender, isSuccess, errorCode);
        }
    }

}
