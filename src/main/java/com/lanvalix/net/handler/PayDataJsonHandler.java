package com.lanvalix.net.handler;

import com.lanvalix.net.utils.ApiBaseHandler;
import com.lanvalix.net.utils.NetResult;

import org.json.JSONObject;

/**
 * Reply to PasterApi.loadVipPayData: the pay page's data file.
 */
public class PayDataJsonHandler extends ApiBaseHandler {

    private final int payPage;

    public PayDataJsonHandler(Object sender, int payPage) {
        super(sender);
        this.payPage = payPage;
    }

    @Override
    public void onSuccess(JSONObject json) {
        Result result = result(true, 0);
        result.data = json.optJSONObject("data");
        result.post();
    }

    @Override
    public void onFailure(int errorCode) {
        result(false, errorCode).post();
    }

    private Result result(boolean flag, int errorCode) {
        Result result = new Result(sender, flag, errorCode);
        result.payPage = payPage;
        return result;
    }

    public static class Result extends NetResult {
        public int payPage;
        public JSONObject data;

        public Result(Object sender, boolean flag, int errorCode) {
            super(sender, flag, errorCode);
        }
    }
}
