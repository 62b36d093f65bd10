/*
 * Turns the sign-up types reply into a list of strings on the result, which the constructor
 * creates around the caller's sender object.
 */
package com.lanvalix.net.handler;

import com.lanvalix.net.utils.ApiResultHandler;
import com.lanvalix.net.utils.NetResult;

import org.json.JSONObject;

import java.util.List;

/**
 * Reply to AccountSignupApi.loadSignupTypes: the ways to sign up the server offers.
 */
public class SignupTypeHandler extends ApiResultHandler<SignupTypeHandler.Result> {

    public SignupTypeHandler(Object sender) {
        super(new Result(sender));
    }

    @Override
    protected void onSuccess(Result result, JSONObject json) {
        // optJSONArray gives null when "types" is missing, so what the list becomes then depends
        // on the inherited strings helper.
        result.types = strings(json.optJSONArray("types"));
    }

    public static class Result extends NetResult {
        public List<String> types;

        public Result(Object sender) {
            super(sender);
        }
    }
}
