package com.lanvalix.net.handler;

/**
 * Reply to AccountApi.checkPhone: whether the phone number has an account.
 */
public class PhoneCheckHandler extends PhoneHandler {

    public PhoneCheckHandler(Object sender, String areaCode, String phone) {
        super(new Result(sender, areaCode, phone));
    }

    public static class Result extends PhoneResult {
        public Result(Object sender, String areaCode, String phone) {
            super(sender, areaCode, phone);
        }
    }
}
