/*
 * Reuses the VipPurchaseHandler base with no handling of its own. The subscription purchase and
 * pay source come from the caller.
 */
package com.lanvalix.net.handler;

import com.lanvalix.library.pay.mico.utils.ProductPaySource;

import library.pay.billing.model.Purchase;

/**
 * Reply to VipPayApi.verifySubVipPurchase: the server checked the subscription.
 */
public class VipSubVerifyPurchaseHandler extends VipPurchaseHandler {

    /**
     * The result is built from the caller's sender, purchase and source, so receivers can match
     * the reply to that purchase.
     */
    public VipSubVerifyPurchaseHandler(Object sender, Purchase purchase, ProductPaySource source) {
        super(new Result(sender, purchase, source));
    }

    public static class Result extends PurchaseResult {
        public Result(Object sender, Purchase purchase, ProductPaySource source) {
            super(sender, purchase, source);
        }
    }
}
