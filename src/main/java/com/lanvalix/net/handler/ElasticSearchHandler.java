package com.lanvalix.net.handler;

import com.lanvalix.model.vo.user.UserInfo;
import com.lanvalix.net.utils.ApiBaseHandler;
import com.lanvalix.net.utils.NetResult;
import com.lanvalix.net.utils.UserInfoParser;

import org.json.JSONObject;

import java.util.List;

/**
 * Reply to UserQueryApi.searchUsersElastic: users whose name holds the text. The timestamp the
 * call returned tells its reply from older ones.
 */
public class ElasticSearchHandler extends ApiBaseHandler {

    private final long timestamp;
    private final int size;

    public ElasticSearchHandler(Object sender, long timestamp, int size) {
        super(sender);
        this.timestamp = timestamp;
        this.size = size;
    }

    @Override
    public void onSuccess(JSONObject json) {
        Result result = result(true, 0);
        result.users = UserInfoParser.parseList(json.optJSONArray("users"));
        result.post();
    }

    @Override
    public void onFailure(int errorCode) {
        result(false, errorCode).post();
    }

    private Result result(boolean flag, int errorCode) {
        Result result = new Result(sender, flag, errorCode);
        result.timestamp = timestamp;
        result.size = size;
        return result;
    }

    public static class Result extends NetResult {
        public long timestamp;
        public int size;
        public List<UserInfo> users;

        public Result(Object sender, boolean flag, int errorCode) {
            super(sender, flag, errorCode);
        }
    }
}
