package com.lanvalix.net.handler;

import com.lanvalix.net.utils.ApiBaseHandler;
import com.lanvalix.net.utils.NetResult;

import org.json.JSONObject;

/**
 * Reply to UserQueryApi.loadLikeTarget: the like is sent; type is the like relation now
 * (1 I like the user, 3 we like each other).
 */
public class LikeTargetHandler extends ApiBaseHandler {

    private final long uid;

    public LikeTargetHandler(Object sender, long uid) {
        super(sender);
        this.uid = uid;
    }

    @Override
    public void onSuccess(JSONObject json) {
        LikeTargetResult result = result(true, 0);
        result.type = json.optInt("type");
        result.post();
    }

    @Override
    public void onFailure(int errorCode) {
        result(false, errorCode).post();
    }

    private LikeTargetResult result(boolean flag, int errorCode) {
        LikeTargetResult result = new LikeTargetResult(sender, flag, errorCode);
        result.uid = uid;
        return result;
    }

    public static class LikeTargetResult extends NetResult {
        public long uid;
        public int type;

        public LikeTargetResult(Object sender, boolean flag, int errorCode) {
            super(sender, flag, errorCode);
        }
    }
}
