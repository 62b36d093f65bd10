package com.lanvalix.net.handler;

import com.lanvalix.library.pay.mico.utils.ProductPaySource;

import library.pay.billing.model.Purchase;

/**
 * Reply to VipPayApi.verifySubVipPurchase: the server checked the subscription.
 */
public class VipSubVerifyPurchaseHandler extends VipPurchaseHandler {

    public VipSubVerifyPurchaseHandler(Object sender, Purchase purchase, ProductPaySource source) {
        super(sender, purchase, source);
    }

    @Override
    PurchaseResult newResult(boolean flag, int errorCode) {
        return new Result(sender, flag, errorCode);
    }

    public static class Result extends PurchaseResult {
        public Result(Object sender, boolean flag, int errorCode) {
            super(sender, flag, errorCode);
        }
    }
}
