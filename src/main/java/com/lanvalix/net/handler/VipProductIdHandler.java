package com.lanvalix.net.handler;

import com.lanvalix.net.utils.ApiBaseHandler;
import com.lanvalix.net.utils.NetResult;

import org.json.JSONObject;

/**
 * Reply to VipPayApi.payVipProduct: the order made for the VIP product.
 */
public class VipProductIdHandler extends ApiBaseHandler {

    private final String productId;
    private final String paySource;

    public VipProductIdHandler(Object sender, String productId, String paySource) {
        super(sender);
        this.productId = productId;
        this.paySource = paySource;
    }

    @Override
    public void onSuccess(JSONObject json) {
        Result result = result(true, 0);
        result.orderId = json.optString("orderId");
        result.post();
    }

    @Override
    public void onFailure(int errorCode) {
        result(false, errorCode).post();
    }

    private Result result(boolean flag, int errorCode) {
        Result result = new Result(sender, flag, errorCode);
        result.productId = productId;
        result.paySource = paySource;
        return result;
    }

    public static class Result extends NetResult {
        public String productId;
        public String paySource;
        public String orderId;

        public Result(Object sender, boolean flag, int errorCode) {
            super(sender, flag, errorCode);
        }
    }
}
