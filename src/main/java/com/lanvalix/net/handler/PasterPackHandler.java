/*
 * On success the "pack" object is parsed with the shared Pack.parse, so a single pack has the same
 * fields as one in the pack list.
 */
package com.lanvalix.net.handler;

import com.lanvalix.net.utils.ApiResultHandler;
import com.lanvalix.net.utils.NetResult;

import org.json.JSONObject;

/**
 * Reply to PasterApi.loadPasterPack: one sticker pack with its stickers.
 */
public class PasterPackHandler extends ApiResultHandler<PasterPackHandler.Result> {

    public PasterPackHandler(Object sender) {
        super(new Result(sender));
    }

    @Override
    protected void onSuccess(Result result, JSONObject json) {
        // Pack.parse reads its argument without a null check, so the reply must carry a "pack"
        // object.
        result.pack = PasterPackInfosHandler.Pack.parse(json.optJSONObject("pack"));
    }

    public static class Result extends NetResult {
        public PasterPackInfosHandler.Pack pack;

        public Result(Object sender) {
            super(sender);
        }
    }
}
