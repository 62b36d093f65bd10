/*
 * Keeps the payPage the caller asked for on the Result. On success it hands back the raw "data"
 * object without parsing it.
 */
package com.lanvalix.net.handler;

import com.lanvalix.net.utils.ApiResultHandler;
import com.lanvalix.net.utils.NetResult;

import org.json.JSONObject;

/**
 * Reply to PasterApi.loadVipPayData: the pay page's data file.
 */
public class PayDataJsonHandler extends ApiResultHandler<PayDataJsonHandler.Result> {

    public PayDataJsonHandler(Object sender, int payPage) {
        super(new Result(sender, payPage));
    }

    @Override
    protected void onSuccess(Result result, JSONObject json) {
        // optJSONObject returns null when "data" is missing or not an object, so data may be null
        // after success.
        result.data = json.optJSONObject("data");
    }

    public static class Result extends NetResult {
        public final int payPage;
        public JSONObject data;

        public Result(Object sender, int payPage) {
            super(sender);
            this.payPage = payPage;
        }
    }
}
