package com.lanvalix.net.handler;

import com.lanvalix.net.utils.ApiResultHandler;
import com.lanvalix.net.utils.NetResult;

import org.json.JSONObject;

/**
 * Base of the replies to a VIP order: the product, where the purchase started and the order the
 * server made.
 */
public abstract class VipOrderHandler extends ApiResultHandler<VipOrderHandler.OrderResult> {

    VipOrderHandler(OrderResult result) {
        super(result);
    }

    @Override
    protected void onSuccess(OrderResult result, JSONObject json) {
        result.orderId = json.optString("orderId");
    }

    public static class OrderResult extends NetResult {
        public final String productId;
        public final String paySource;
        public String orderId;

        public OrderResult(Object sender, String productId, String paySource) {
            super(sender);
            this.productId = productId;
            this.paySource = paySource;
        }
    }
}
