package com.lanvalix.net.handler;

/**
 * Reply to VipPayApi.payVipProduct: the order made for the VIP product.
 */
public class VipProductIdHandler extends VipOrderHandler {

    public VipProductIdHandler(Object sender, String productId, String paySource) {
        super(sender, productId, paySource);
    }

    @Override
    OrderResult newResult(boolean flag, int errorCode) {
        return new Result(sender, flag, errorCode);
    }

    public static class Result extends OrderResult {
        public Result(Object sender, boolean flag, int errorCode) {
            super(sender, flag, errorCode);
        }
    }
}
