package com.lanvalix.net.handler;

import com.lanvalix.library.pay.mico.utils.ProductPaySource;
import com.lanvalix.net.utils.ApiBaseHandler;
import com.lanvalix.net.utils.NetResult;

import org.json.JSONObject;

import library.pay.billing.model.Purchase;

/**
 * Base of the replies about a store purchase (VIP verify, subscription verify, order effect):
 * the purchase, its source and the VIP level the server gave (it fails while unpaid).
 */
public abstract class VipPurchaseHandler extends ApiBaseHandler {

    private final Purchase purchase;
    private final ProductPaySource source;

    VipPurchaseHandler(Object sender, Purchase purchase, ProductPaySource source) {
        super(sender);
        this.purchase = purchase;
        this.source = source;
    }

    abstract PurchaseResult newResult(boolean flag, int errorCode);

    @Override
    public void onSuccess(JSONObject json) {
        PurchaseResult result = result(true, 0);
        result.vipLevel = json.optInt("vipLevel");
        result.post();
    }

    @Override
    public void onFailure(int errorCode) {
        result(false, errorCode).post();
    }

    private PurchaseResult result(boolean flag, int errorCode) {
        PurchaseResult result = newResult(flag, errorCode);
        result.purchase = purchase;
        result.source = source;
        return result;
    }

    public static class PurchaseResult extends NetResult {
        public Purchase purchase;
        public ProductPaySource source;
        public int vipLevel;

        public PurchaseResult(Object sender, boolean flag, int errorCode) {
            super(sender, flag, errorCode);
        }
    }
}
