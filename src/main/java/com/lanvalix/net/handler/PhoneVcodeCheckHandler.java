package com.lanvalix.net.handler;

/**
 * Reply to AccountApi.checkPhoneVcode: the code was right (a wrong code fails).
 */
public class PhoneVcodeCheckHandler extends PhoneHandler {

    public PhoneVcodeCheckHandler(Object sender, String areaCode, String phone) {
        super(new Result(sender, areaCode, phone));
    }

    public static class Result extends PhoneResult {
        public Result(Object sender, String areaCode, String phone) {
            super(sender, areaCode, phone);
        }
    }
}
