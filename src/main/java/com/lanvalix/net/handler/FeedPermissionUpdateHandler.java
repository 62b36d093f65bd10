package com.lanvalix.net.handler;

/**
 * Reply to SettingApi.updateFeedPermission: who may now see the feed, read as the loaded one is.
 */
public class FeedPermissionUpdateHandler extends FeedPermissionGetHandler {

    public FeedPermissionUpdateHandler() {
        super(new Result(null));
    }

    public static class Result extends FeedPermissionGetHandler.Result {
        public Result(Object sender) {
            super(sender);
        }
    }
}
