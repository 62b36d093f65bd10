package com.lanvalix.net.handler;

import com.lanvalix.model.vo.user.UserInfo;
import com.lanvalix.net.utils.ApiBaseHandler;
import com.lanvalix.net.utils.NetResult;
import com.lanvalix.net.utils.UserInfoParser;

import org.json.JSONObject;

import java.util.List;

/**
 * Reply to UserDiscoverApi.loadVisitors: who visited my profile, latest first.
 */
public class VisitorsHandler extends ApiBaseHandler {

    private final int page;

    public VisitorsHandler(Object sender, int page) {
        super(sender);
        this.page = page;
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
        result.page = page;
        return result;
    }

    public static class Result extends NetResult {
        public int page;
        public List<UserInfo> users;

        public Result(Object sender, boolean flag, int errorCode) {
            super(sender, flag, errorCode);
        }
    }
}
