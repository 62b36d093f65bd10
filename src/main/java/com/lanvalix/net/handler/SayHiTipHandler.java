package com.lanvalix.net.handler;

import com.lanvalix.net.utils.ApiResultHandler;
import com.lanvalix.net.utils.NetResult;

import org.json.JSONObject;

/**
 * Reply to SayHiApi.loadSayHiTip: the tip shown the first time a chat is opened.
 */
public class SayHiTipHandler extends ApiResultHandler<SayHiTipHandler.Result> {

    public SayHiTipHandler(Object sender) {
        super(new Result(sender));
    }

    @Override
    protected void onSuccess(Result result, JSONObject json) {
        result.tip = json.optString("tip");
    }

    public static class Result extends NetResult {
        public String tip;

        public Result(Object sender) {
            super(sender);
        }
    }
}
