/*
 * No reply fields are read. The result only carries the hideGender flag given by the caller.
 */
package com.lanvalix.net.handler;

import com.lanvalix.net.utils.ApiResultHandler;
import com.lanvalix.net.utils.NetResult;

/**
 * Reply to UserShowApi.loadUserShow: the server counted the profile view.
 */
public class UserShowHandler extends ApiResultHandler<UserShowHandler.Result> {

    /**
     * No sender is passed, so the result carries null.
     */
    public UserShowHandler(boolean hideGender) {
        super(new Result(null, hideGender));
    }

    public static class Result extends NetResult {
        public final boolean hideGender;

        public Result(Object sender, boolean hideGender) {
            super(sender);
            this.hideGender = hideGender;
        }
    }
}
