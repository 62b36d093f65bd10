package com.lanvalix.net.handler;

/**
 * Reply to VipPayApi.paySubVipProduct: the order made for the VIP subscription.
 */
public class VipSubProductIdHandler extends VipOrderHandler {

    public VipSubProductIdHandler(Object sender, String productId, String paySource) {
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
