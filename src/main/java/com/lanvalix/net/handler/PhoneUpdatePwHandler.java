package com.lanvalix.net.handler;

import com.lanvalix.net.utils.ApiResultHandler;
import com.lanvalix.net.utils.NetResult;

/**
 * Reply to AccountApi.updatePhonePassword: the new password is set (the phone code must have
 * been checked first).
 */
public class PhoneUpdatePwHandler extends ApiResultHandler<PhoneUpdatePwHandler.Result> {

    public PhoneUpdatePwHandler(Object sender) {
        super(new Result(sender));
    }

    public static class Result extends NetResult {
        public Result(Object sender) {
            super(sender);
        }
    }
}
