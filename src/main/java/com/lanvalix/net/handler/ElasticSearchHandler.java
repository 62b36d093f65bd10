/*
 * Parses a user search reply into a Result. The Result also carries the timestamp and size the
 * caller passed in, unchanged, so the receiver can match the reply to its request.
 */
package com.lanvalix.net.handler;

import com.lanvalix.model.vo.user.UserInfo;
import com.lanvalix.net.utils.ApiResultHandler;
import com.lanvalix.net.utils.NetResult;
import com.lanvalix.net.utils.UserInfoParser;

import org.json.JSONObject;

import java.util.List;

/**
 * Reply to UserQueryApi.searchUsersElastic: users whose name holds the text. The timestamp the
 * call returned tells its reply from older ones.
 */
public class ElasticSearchHandler extends ApiResultHandler<ElasticSearchHandler.Result> {

    public ElasticSearchHandler(Object sender, long timestamp, int size) {
        super(new Result(sender, timestamp, size));
    }

    @Override
    protected void onSuccess(Result result, JSONObject json) {
        // users stays null until a reply succeeds, and the parser is handed null when the reply
        // has no users array.
        result.users = UserInfoParser.parseList(json.optJSONArray("users"));
    }

    public static class Result extends NetResult {
        public final long timestamp;
        public final int size;
        public List<UserInfo> users;

        public Result(Object sender, long timestamp, int size) {
            super(sender);
            this.timestamp = timestamp;
            this.size = size;
        }
    }
}
