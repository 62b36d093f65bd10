/*
 * Stores the like relation type from the reply in a Result, which also hands the caller's
 * typeValue back unchanged.
 */
package com.lanvalix.net.handler;

import com.lanvalix.net.utils.ApiResultHandler;
import com.lanvalix.net.utils.NetResult;

import org.json.JSONObject;

/**
 * Reply to UserQueryApi.loadLikeTargetWithSource: the like is sent; typeValue is the caller's,
 * type the like relation now.
 */
public class LikeTargetSourceHandler extends ApiResultHandler<LikeTargetSourceHandler.Result> {

    public LikeTargetSourceHandler(Object sender, String typeValue) {
        super(new Result(sender, typeValue));
    }

    @Override
    protected void onSuccess(Result result, JSONObject json) {
        // A missing type key is read as 0.
        result.type = json.optInt("type");
    }

    public static class Result extends NetResult {
        /**
         * Neither sent nor read here; it is only handed back to the receiver with the reply.
         */
        public final String typeValue;
        public int type;

        public Result(Object sender, String typeValue) {
            super(sender);
            this.typeValue = typeValue;
        }
    }
}
