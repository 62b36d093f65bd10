/*
 * Turns the discount-detail response into a PayDiscountRsp and publishes it as a DiscountResult on
 * the EventBus, tagged with the inherited tag. Each callback, success or error, posts one event.
 */
package com.lanvalix.webpay.handler;

import com.lanvalix.common.util.Utils;
import com.lanvalix.data.event.EventBus;
import com.lanvalix.micosocket.LiveUserInfoCallback;
import com.lanvalix.model.protobuf.convert.NewPaymentPb2JavaBean;
import com.lanvalix.model.vo.pay.PayDiscountRsp;
import com.lanvalix.net.utils.NetResult;

/**
 * 支持折扣详情请求回调
 */
public class DiscountHandler extends LiveUserInfoCallback {

    public DiscountHandler(Object sender) {
        super(sender);
    }

    /**
     * Inner (non-static) class, so each instance is tied to an enclosing DiscountHandler instance.
     */
    public class DiscountResult extends NetResult {
        public PayDiscountRsp discount;
        protected DiscountResult(Object sender, boolean isSuccess, int errorCode, PayDiscountRsp discount) {
            super(sender, isSuccess, errorCode);
            this.discount = discount;
        }

        public DiscountResult(Object sender, boolean isSuccess, int errorCode) {
            super(sender, isSuccess, errorCode);
        }
    }

    @Override
    public void onSuccess(byte[] content) {
        PayDiscountRsp rsp = NewPaymentPb2JavaBean.toPayDiscountEntity(content);
        // Success means only that rsp is non-null. The error code stays 0 even when rsp is null,
        // so listeners must check isSuccess rather than errorCode.
        DiscountResult discountResult = new DiscountResult(tag, Utils.isNotNull(rsp), 0, rsp);
        EventBus.post(discountResult);
    }

    @Override
    protected void handleError(int code) {
        // Failure carries the error code and leaves discount null.
        DiscountResult discountResult = new DiscountResult(tag, false, code);
        EventBus.post(discountResult);
    }
}
