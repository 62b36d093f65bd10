package com.lanvalix.net.handler;

import com.lanvalix.net.utils.ApiBaseHandler;
import com.lanvalix.net.utils.NetResult;

import org.json.JSONObject;

/**
 * Base of the replies about a phone number: the number, and whether it has an account (when
 * the server tells).
 */
public abstract class PhoneHandler extends ApiBaseHandler {

    private final String areaCode;
    private final String phone;

    PhoneHandler(Object sender, String areaCode, String phone) {
        super(sender);
        this.areaCode = areaCode;
        this.phone = phone;
    }

    abstract PhoneResult newResult(boolean flag, int errorCode);

    @Override
    public void onSuccess(JSONObject json) {
        PhoneResult result = result(true, 0);
        result.registered = json.optBoolean("registered");
        result.post();
    }

    @Override
    public void onFailure(int errorCode) {
        result(false, errorCode).post();
    }

    private PhoneResult result(boolean flag, int errorCode) {
        PhoneResult result = newResult(flag, errorCode);
        result.areaCode = areaCode;
        result.phone = phone;
        return result;
    }

    public static class PhoneResult extends NetResult {
        public String areaCode;
        public String phone;
        public boolean registered;

        public PhoneResult(Object sender, boolean flag, int errorCode) {
            super(sender, flag, errorCode);
        }
    }
}
