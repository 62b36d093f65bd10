/*
 * Reuses the VipPurchaseHandler base, adding no handling of its own. Its result carries the
 * purchase and pay source given by the caller.
 */
package com.lanvalix.net.handler;

import com.lanvalix.library.pay.mico.utils.ProductPaySource;

import library.pay.billing.model.Purchase;

/**
 * Reply to VipPayApi.identifyVipEffect: the order has taken effect.
 */
public class VipEffectIdentityHandler extends VipPurchaseHandler {

    /**
     * The sender, purchase and source all come from the caller and are stored unchanged on the
     * result.
     */
    public VipEffectIdentityHandler(Object sender, Purchase purchase, ProductPaySource source) {
        super(new Result(sender, purchase, source));
    }

    public static class Result extends PurchaseResult {
        public Result(Object sender, Purchase purchase, ProductPaySource source) {
            super(sender, purchase, source);
        }
    }
}
