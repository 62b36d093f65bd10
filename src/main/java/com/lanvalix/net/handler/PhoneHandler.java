package com.lanvalix.net.handler;

import com.lanvalix.net.utils.ApiResultHandler;
import com.lanvalix.net.utils.NetResult;

import org.json.JSONObject;

/**
 * Base of the replies about a phone number: the number, and whether it has an account (when
 * the server tells).
 */
public abstract class PhoneHandler extends ApiResultHandler<PhoneHandler.PhoneResult> {

    PhoneHandler(PhoneResult result) {
        super(result);
    }

    @Override
    protected void onSuccess(PhoneResult result, JSONObject json) {
        result.registered = json.optBoolean("registered");
    }

    public static class PhoneResult extends NetResult {
        public final String areaCode;
        public final String phone;
        public boolean registered;

        public PhoneResult(Object sender, String areaCode, String phone) {
            super(sender);
            this.areaCode = areaCode;
            this.phone = phone;
        }
    }
}
