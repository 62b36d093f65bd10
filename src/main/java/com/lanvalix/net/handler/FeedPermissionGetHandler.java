/*
 * Reads the feed permission code from a reply into a Result. The package-private constructor takes
 * a ready Result so that a subclass can supply its own Result type.
 */
package com.lanvalix.net.handler;

import com.lanvalix.model.vo.user.UserCirclePermission;
import com.lanvalix.net.utils.ApiResultHandler;
import com.lanvalix.net.utils.NetResult;

import org.json.JSONObject;

/**
 * Reply to SettingApi.loadFeedPermission: who may see the feed.
 */
public class FeedPermissionGetHandler extends ApiResultHandler<FeedPermissionGetHandler.Result> {

    public FeedPermissionGetHandler(Object sender) {
        this(new Result(sender));
    }

    FeedPermissionGetHandler(Result result) {
        super(result);
    }

    @Override
    protected void onSuccess(Result result, JSONObject json) {
        // The integer code is mapped through UserCirclePermission.valueOf, and a missing code is
        // read as 0.
        result.permission = UserCirclePermission.valueOf(json.optInt("code"));
    }

    public static class Result extends NetResult {
        public UserCirclePermission permission;

        public Result(Object sender) {
            super(sender);
        }
    }
}
