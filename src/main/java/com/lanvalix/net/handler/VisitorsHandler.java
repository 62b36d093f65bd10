/*
 * A Result holding the sender tag and the page asked for is made when the visitors request is
 * sent. On a good answer, ApiResultHandler calls onSuccess, which reads the "users" array into
 * UserInfo objects. The result is then marked successful and posted on the bus.
 */
package com.lanvalix.net.handler;

import com.lanvalix.model.vo.user.UserInfo;
import com.lanvalix.net.utils.ApiResultHandler;
import com.lanvalix.net.utils.NetResult;
import com.lanvalix.net.utils.UserInfoParser;

import org.json.JSONObject;

import java.util.List;

/**
 * Reply to UserDiscoverApi.loadVisitors: who visited my profile, latest first.
 */
public class VisitorsHandler extends ApiResultHandler<VisitorsHandler.Result> {

    public VisitorsHandler(Object sender, int page) {
        super(new Result(sender, page));
    }

    @Override
    protected void onSuccess(Result result, JSONObject json) {
        // A missing "users" array gives an empty list, since parseList skips a null array; each
        // parsed user is also saved to UserInfoStore.
        result.users = UserInfoParser.parseList(json.optJSONArray("users"));
    }

    public static class Result extends NetResult {
        /**
         * Kept from the request, so the subscriber knows which page these users belong to.
         */
        public final int page;
        public List<UserInfo> users;

        public Result(Object sender, int page) {
            super(sender);
            this.page = page;
        }
    }
}
