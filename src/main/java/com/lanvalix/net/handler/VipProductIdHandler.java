package com.lanvalix.net.handler;

/**
 * Reply to VipPayApi.payVipProduct: the order made for the VIP product.
 */
public class VipProductIdHandler extends VipOrderHandler {

    public VipProductIdHandler(Object sender, String productId, String paySource) {
        super(new Result(sender, productId, paySource));
    }

    public static class Result extends OrderResult {
        public Result(Object sender, String productId, String paySource) {
            super(sender, productId, paySource);
        }
    }
}
