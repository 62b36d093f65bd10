/*
 * Parses the found user from the search reply onto the result.
 */
package com.lanvalix.net.handler;

import com.lanvalix.model.vo.user.UserInfo;
import com.lanvalix.net.utils.ApiResultHandler;
import com.lanvalix.net.utils.NetResult;
import com.lanvalix.net.utils.UserInfoParser;

import org.json.JSONObject;

/**
 * Reply to UserShowApi.searchUser: the user with that id (failing when there is none).
 */
public class UserSearchHandler extends ApiResultHandler<UserSearchHandler.Result> {

    public UserSearchHandler(Object sender) {
        super(new Result(sender));
    }

    @Override
    protected void onSuccess(Result result, JSONObject json) {
        // The user field is whatever UserInfoParser returns for the optional "user" object.
        result.user = UserInfoParser.parse(json.optJSONObject("user"));
    }

    public static class Result extends NetResult {
        public UserInfo user;

        public Result(Object sender) {
            super(sender);
        }
    }
}
