package com.lanvalix.net.handler;

/**
 * Reply to AccountApi.getPhoneVcode: the server sent a code to the phone.
 */
public class PhoneVcodeGetHandler extends PhoneHandler {

    public PhoneVcodeGetHandler(Object sender, String areaCode, String phone) {
        super(new Result(sender, areaCode, phone));
    }

    public static class Result extends PhoneResult {
        public Result(Object sender, String areaCode, String phone) {
            super(sender, areaCode, phone);
        }
    }
}
