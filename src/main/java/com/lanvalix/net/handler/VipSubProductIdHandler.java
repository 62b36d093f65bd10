package com.lanvalix.net.handler;

/**
 * Reply to VipPayApi.paySubVipProduct: the order made for the VIP subscription.
 */
public class VipSubProductIdHandler extends VipOrderHandler {

    public VipSubProductIdHandler(Object sender, String productId, String paySource) {
        super(new Result(sender, productId, paySource));
    }

    public static class Result extends OrderResult {
        public Result(Object sender, String productId, String paySource) {
            super(sender, productId, paySource);
        }
    }
}
