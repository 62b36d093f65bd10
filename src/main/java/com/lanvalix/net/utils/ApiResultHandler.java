package com.lanvalix.net.utils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Base of the handlers that answer a request with one reply: the reply is made when the request
 * is sent (with the request's tag and values), filled from the server's answer and posted with
 * flag true, or posted with the error code.
 */
public abstract class ApiResultHandler<R extends NetResult> extends ApiBaseHandler {

    protected final R result;

    public ApiResultHandler(R result) {
        super(result.sender);
        this.result = result;
    }

    @Override
    public void onSuccess(JSONObject json) throws JSONException {
        onSuccess(result, json);
        result.flag = true;
        result.post();
    }

    @Override
    public void onFailure(int errorCode) {
        result.errorCode = errorCode;
        result.post();
    }

    /**
     * Fills the reply from the server's answer; nothing by default.
     */
    protected void onSuccess(R result, JSONObject json) throws JSONException {
    }
}
