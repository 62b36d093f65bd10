package com.lanvalix.net.handler;

import com.lanvalix.net.utils.ApiResultHandler;
import com.lanvalix.net.utils.NetResult;

import org.json.JSONObject;

/**
 * Reply to UserQueryApi.loadLikeTarget: the like is sent; type is the like relation now
 * (1 I like the user, 3 we like each other).
 */
public class LikeTargetHandler extends ApiResultHandler<LikeTargetHandler.LikeTargetResult> {

    public LikeTargetHandler(Object sender, long uid) {
        super(new LikeTargetResult(sender, uid));
    }

    @Override
    protected void onSuccess(LikeTargetResult result, JSONObject json) {
        result.type = json.optInt("type");
    }

    public static class LikeTargetResult extends NetResult {
        public final long uid;
        public int type;

        public LikeTargetResult(Object sender, long uid) {
            super(sender);
            this.uid = uid;
        }
    }
}
