package com.lanvalix.net.handler;

import com.lanvalix.common.util.Utils;
import com.lanvalix.model.service.MeService;
import com.lanvalix.model.vo.user.UserInfo;
import com.lanvalix.net.utils.ApiBaseHandler;
import com.lanvalix.net.utils.NetResult;
import com.lanvalix.net.utils.UserInfoParser;

import org.json.JSONObject;

/**
 * Reply to UserUpdateApi.updateBasicInfo: my user with the new name and texts, kept as the
 * logged-in user.
 */
public class UserBasicUpdateHandler extends ApiBaseHandler {

    public UserBasicUpdateHandler(Object sender) {
        super(sender);
    }

    @Override
    public void onSuccess(JSONObject json) {
        Result result = new Result(sender, true, 0);
        result.user = UserInfoParser.parse(json.optJSONObject("user"));
        if (Utils.isNotNull(result.user)) {
            MeService.setThisUser(result.user);
        }
        result.post();
    }

    @Override
    public void onFailure(int errorCode) {
        new Result(sender, false, errorCode).post();
    }

    public static class Result extends NetResult {
        public UserInfo user;

        public Result(Object sender, boolean flag, int errorCode) {
            super(sender, flag, errorCode);
        }
    }
}
