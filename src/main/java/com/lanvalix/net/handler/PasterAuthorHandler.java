package com.lanvalix.net.handler;

import com.lanvalix.net.utils.ApiBaseHandler;
import com.lanvalix.net.utils.NetResult;

import org.json.JSONObject;

/**
 * Reply to PasterApi.loadPasterAuthor: a sticker author.
 */
public class PasterAuthorHandler extends ApiBaseHandler {

    public PasterAuthorHandler(Object sender) {
        super(sender);
    }

    @Override
    public void onSuccess(JSONObject json) {
        Result result = result(true, 0);
        result.authorId = json.optString("authorId");
        result.name = json.optString("name");
        result.post();
    }

    @Override
    public void onFailure(int errorCode) {
        result(false, errorCode).post();
    }

    private Result result(boolean flag, int errorCode) {
        return new Result(sender, flag, errorCode);
    }

    public static class Result extends NetResult {
        public String authorId;
        public String name;

        public Result(Object sender, boolean flag, int errorCode) {
            super(sender, flag, errorCode);
        }
    }
}
