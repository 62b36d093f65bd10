package com.lanvalix.net.handler;

import com.lanvalix.net.utils.ApiBaseHandler;
import com.lanvalix.net.utils.NetResult;

import org.json.JSONObject;

/**
 * Reply to UserQueryApi.loadLikeTargetWithSource: the like is sent; typeValue is the caller's,
 * type the like relation now.
 */
public class LikeTargetSourceHandler extends ApiBaseHandler {

    private final String typeValue;

    public LikeTargetSourceHandler(Object sender, String typeValue) {
        super(sender);
        this.typeValue = typeValue;
    }

    @Override
    public void onSuccess(JSONObject json) {
        Result result = result(true, 0);
        result.type = json.optInt("type");
        result.post();
    }

    @Override
    public void onFailure(int errorCode) {
        result(false, errorCode).post();
    }

    private Result result(boolean flag, int errorCode) {
        Result result = new Result(sender, flag, errorCode);
        result.typeValue = typeValue;
        return result;
    }

    public static class Result extends NetResult {
        public String typeValue;
        public int type;

        public Result(Object sender, boolean flag, int errorCode) {
            super(sender, flag, errorCode);
        }
    }
}
