package com.lanvalix.net.handler;

import com.lanvalix.library.pay.mico.utils.ProductPaySource;
import com.lanvalix.net.utils.ApiResultHandler;
import com.lanvalix.net.utils.NetResult;

import org.json.JSONObject;

import library.pay.billing.model.Purchase;

/**
 * Base of the replies about a store purchase (VIP verify, subscription verify, order effect):
 * the purchase, its source and the VIP level the server gave (it fails while unpaid).
 */
public abstract class VipPurchaseHandler extends ApiResultHandler<VipPurchaseHandler.PurchaseResult> {

    VipPurchaseHandler(PurchaseResult result) {
        super(result);
    }

    @Override
    protected void onSuccess(PurchaseResult result, JSONObject json) {
        result.vipLevel = json.optInt("vipLevel");
    }

    public static class PurchaseResult extends NetResult {
        public final Purchase purchase;
        public final ProductPaySource source;
        public int vipLevel;

        public PurchaseResult(Object sender, Purchase purchase, ProductPaySource source) {
            super(sender);
            this.purchase = purchase;
            this.source = source;
        }
    }
}
