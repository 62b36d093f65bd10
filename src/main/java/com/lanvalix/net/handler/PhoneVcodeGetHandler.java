package com.lanvalix.net.handler;

/**
 * Reply to AccountApi.getPhoneVcode: the server sent a code to the phone.
 */
public class PhoneVcodeGetHandler extends PhoneHandler {

    public PhoneVcodeGetHandler(Object sender, String areaCode, String phone) {
        super(sender, areaCode, phone);
    }

    @Override
    PhoneResult newResult(boolean flag, int errorCode) {
        return new Result(sender, flag, errorCode);
    }

    public static class Result extends PhoneResult {
        public Result(Object sender, boolean flag, int errorCode) {
            super(sender, flag, errorCode);
        }
    }
}
