package com.lanvalix.net.handler;

import com.lanvalix.model.vo.user.UserCirclePermission;
import com.lanvalix.net.utils.ApiBaseHandler;
import com.lanvalix.net.utils.NetResult;

import org.json.JSONObject;

/**
 * Reply to SettingApi.updateFeedPermission: who may now see the feed.
 */
public class FeedPermissionUpdateHandler extends ApiBaseHandler {

    public FeedPermissionUpdateHandler() {
    }

    @Override
    public void onSuccess(JSONObject json) {
        Result result = result(true, 0);
        result.permission = UserCirclePermission.valueOf(json.optInt("code"));
        result.post();
    }

    @Override
    public void onFailure(int errorCode) {
        result(false, errorCode).post();
    }

    private Result result(boolean flag, int errorCode) {
        return new Result(sender, flag, errorCode);
    }

    public static class Result extends NetResult {
        public UserCirclePermission permission;

        public Result(Object sender, boolean flag, int errorCode) {
            super(sender, flag, errorCode);
        }
    }
}
