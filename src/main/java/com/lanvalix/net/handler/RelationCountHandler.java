/*
 * Copies the four counts from the success reply onto the Result built for the sender; the values
 * are not stored anywhere else.
 */
package com.lanvalix.net.handler;

import com.lanvalix.net.utils.ApiResultHandler;
import com.lanvalix.net.utils.NetResult;

import org.json.JSONObject;

/**
 * Reply to RelationApi.loadRelationCount: how many users I follow, follow me, are my friends
 * and are blocked.
 */
public class RelationCountHandler extends ApiResultHandler<RelationCountHandler.Result> {

    public RelationCountHandler(Object sender) {
        super(new Result(sender));
    }

    @Override
    protected void onSuccess(Result result, JSONObject json) {
        // optInt gives 0 for any missing count, so an absent count and a zero count look the same.
        result.follow = json.optInt("follow");
        result.fans = json.optInt("fans");
        result.friend = json.optInt("friend");
        result.block = json.optInt("block");
    }

    public static class Result extends NetResult {
        public int follow;
        public int fans;
        public int friend;
        public int block;

        public Result(Object sender) {
            super(sender);
        }
    }
}
