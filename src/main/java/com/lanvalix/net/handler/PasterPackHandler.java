package com.lanvalix.net.handler;

import com.lanvalix.net.utils.ApiBaseHandler;
import com.lanvalix.net.utils.NetResult;

import org.json.JSONObject;

/**
 * Reply to PasterApi.loadPasterPack: one sticker pack with its stickers.
 */
public class PasterPackHandler extends ApiBaseHandler {

    public PasterPackHandler(Object sender) {
        super(sender);
    }

    @Override
    public void onSuccess(JSONObject json) {
        Result result = new Result(sender, true, 0);
        result.pack = PasterPackInfosHandler.Pack.parse(json.optJSONObject("pack"));
        result.post();
    }

    @Override
    public void onFailure(int errorCode) {
        new Result(sender, false, errorCode).post();
    }

    public static class Result extends NetResult {
        public PasterPackInfosHandler.Pack pack;

        public Result(Object sender, boolean flag, int errorCode) {
            super(sender, flag, errorCode);
        }
    }
}
