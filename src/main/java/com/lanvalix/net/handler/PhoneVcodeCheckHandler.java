package com.lanvalix.net.handler;

import com.lanvalix.net.utils.ApiBaseHandler;
import com.lanvalix.net.utils.NetResult;

import org.json.JSONObject;

/**
 * Reply to AccountApi.checkPhoneVcode: the code was right (a wrong code fails), and whether
 * the phone number has an account.
 */
public class PhoneVcodeCheckHandler extends ApiBaseHandler {

    private final String areaCode;
    private final String phone;

    public PhoneVcodeCheckHandler(Object sender, String areaCode, String phone) {
        super(sender);
        this.areaCode = areaCode;
        this.phone = phone;
    }

    @Override
    public void onSuccess(JSONObject json) {
        Result result = result(true, 0);
        result.registered = json.optBoolean("registered");
        result.post();
    }

    @Override
    public void onFailure(int errorCode) {
        result(false, errorCode).post();
    }

    private Result result(boolean flag, int errorCode) {
        Result result = new Result(sender, flag, errorCode);
        result.areaCode = areaCode;
        result.phone = phone;
        return result;
    }

    public static class Result extends NetResult {
        public String areaCode;
        public String phone;
        public boolean registered;

        public Result(Object sender, boolean flag, int errorCode) {
            super(sender, flag, errorCode);
        }
    }
}
