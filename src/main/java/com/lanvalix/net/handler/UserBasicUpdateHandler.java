/*
 * Parses the updated user from the reply and, when present, makes it the logged-in user through
 * MeService.
 */
package com.lanvalix.net.handler;

import com.lanvalix.common.util.Utils;
import com.lanvalix.model.service.MeService;
import com.lanvalix.model.vo.user.UserInfo;
import com.lanvalix.net.utils.ApiResultHandler;
import com.lanvalix.net.utils.NetResult;
import com.lanvalix.net.utils.UserInfoParser;

import org.json.JSONObject;

/**
 * Reply to UserUpdateApi.updateBasicInfo: my user with the new name and texts, kept as the
 * logged-in user.
 */
public class UserBasicUpdateHandler extends ApiResultHandler<UserBasicUpdateHandler.Result> {

    public UserBasicUpdateHandler(Object sender) {
        super(new Result(sender));
    }

    @Override
    protected void onSuccess(Result result, JSONObject json) {
        result.user = UserInfoParser.parse(json.optJSONObject("user"));
        // When parsing gives null, the stored logged-in user is left as it was and the result's
        // user is null.
        if (Utils.isNotNull(result.user)) {
            MeService.setThisUser(result.user);
        }
    }

    public static class Result extends NetResult {
        public UserInfo user;

        public Result(Object sender) {
            super(sender);
        }
    }
}
