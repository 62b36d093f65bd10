package com.lanvalix.net.handler;

import com.lanvalix.net.utils.ApiBaseHandler;
import com.lanvalix.net.utils.NetResult;

import org.json.JSONObject;

/**
 * Base of the replies to a VIP order: the product, where the purchase started and the order the
 * server made.
 */
public abstract class VipOrderHandler extends ApiBaseHandler {

    private final String productId;
    private final String paySource;

    VipOrderHandler(Object sender, String productId, String paySource) {
        super(sender);
        this.productId = productId;
        this.paySource = paySource;
    }

    abstract OrderResult newResult(boolean flag, int errorCode);

    @Override
    public void onSuccess(JSONObject json) {
        OrderResult result = result(true, 0);
        result.orderId = json.optString("orderId");
        result.post();
    }

    @Override
    public void onFailure(int errorCode) {
        result(false, errorCode).post();
    }

    private OrderResult result(boolean flag, int errorCode) {
        OrderResult result = newResult(flag, errorCode);
        result.productId = productId;
        result.paySource = paySource;
        return result;
    }

    public static class OrderResult extends NetResult {
        public String productId;
        public String paySource;
        public String orderId;

        public OrderResult(Object sender, boolean flag, int errorCode) {
            super(sender, flag, errorCode);
        }
    }
}
