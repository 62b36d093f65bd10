package com.lanvalix.net.handler;

import com.lanvalix.library.pay.mico.utils.ProductPaySource;
import com.lanvalix.net.utils.ApiBaseHandler;
import com.lanvalix.net.utils.NetResult;
import library.pay.billing.model.Purchase;

import org.json.JSONObject;

/**
 * Reply to VipPayApi.verifySubVipPurchase: the server checked the subscription (it fails while
 * unpaid);
 * vipLevel is the VIP level it gave.
 */
public class VipSubVerifyPurchaseHandler extends ApiBaseHandler {

    private final Purchase purchase;
    private final ProductPaySource source;

    public VipSubVerifyPurchaseHandler(Object sender, Purchase purchase, ProductPaySource source) {
        super(sender);
        this.purchase = purchase;
        this.source = source;
    }

    @Override
    public void onSuccess(JSONObject json) {
        Result result = result(true, 0);
        result.vipLevel = json.optInt("vipLevel");
        result.post();
    }

    @Override
    public void onFailure(int errorCode) {
        result(false, errorCode).post();
    }

    private Result result(boolean flag, int errorCode) {
        Result result = new Result(sender, flag, errorCode);
        result.purchase = purchase;
        result.source = source;
        return result;
    }

    public static class Result extends NetResult {
        public Purchase purchase;
        public ProductPaySource source;
        public int vipLevel;

        public Result(Object sender, boolean flag, int errorCode) {
            super(sender, flag, errorCode);
        }
    }
}
