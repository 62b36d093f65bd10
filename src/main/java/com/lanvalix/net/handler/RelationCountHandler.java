package com.lanvalix.net.handler;

import com.lanvalix.net.utils.ApiBaseHandler;
import com.lanvalix.net.utils.NetResult;

import org.json.JSONObject;

/**
 * Reply to RelationApi.loadRelationCount: how many users I follow, follow me, are my friends
 * and are blocked.
 */
public class RelationCountHandler extends ApiBaseHandler {

    public RelationCountHandler(Object sender) {
        super(sender);
    }

    @Override
    public void onSuccess(JSONObject json) {
        Result result = new Result(sender, true, 0);
        result.follow = json.optInt("follow");
        result.fans = json.optInt("fans");
        result.friend = json.optInt("friend");
        result.block = json.optInt("block");
        result.post();
    }

    @Override
    public void onFailure(int errorCode) {
        new Result(sender, false, errorCode).post();
    }

    public static class Result extends NetResult {
        public int follow;
        public int fans;
        public int friend;
        public int block;

        public Result(Object sender, boolean flag, int errorCode) {
            super(sender, flag, errorCode);
        }
    }
}
