package com.lanvalix.net.utils;

import com.lanvalix.common.logger.HttpLog;
import com.lanvalix.common.util.Utils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Base of every HTTP reply handler. The server answers a JSON object whose "errorCode" is 0 on
 * success; the handler gets that object, or the error code (the HTTP status when the server
 * failed, ErrorHandler.NETWORK_ERROR when it could not be reached, ErrorHandler.DATA_ERROR when
 * the answer was no JSON). Called on the main looper (ApiClient).
 */
public abstract class ApiBaseHandler implements Callback<ResponseBody> {

    /**
     * The request's tag, handed back in the result event.
     */
    protected final Object sender;

    public ApiBaseHandler() {
        this(null);
    }

    public ApiBaseHandler(Object sender) {
        this.sender = sender;
    }

    @Override
    public final void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        String url = call.request().url().encodedPath();
        if (!response.isSuccessful() || Utils.isNull(response.body())) {
            HttpLog.httpD(url + " failed, http " + response.code());
            onFailure(response.code());
            return;
        }
        JSONObject json;
        try {
            json = new JSONObject(response.body().string());
        } catch (Exception e) {
            HttpLog.httpD(url + " bad answer: " + e);
            onFailure(ErrorHandler.DATA_ERROR);
            return;
        }
        int errorCode = json.optInt("errorCode", 0);
        HttpLog.httpD(url + " errorCode " + errorCode);
        if (errorCode != 0) {
            onFailure(errorCode);
            return;
        }
        try {
            onSuccess(json);
        } catch (JSONException e) {
            HttpLog.httpD(url + " bad data: " + e);
            onFailure(ErrorHandler.DATA_ERROR);
        }
    }

    @Override
    public final void onFailure(Call<ResponseBody> call, Throwable t) {
        HttpLog.httpD(call.request().url().encodedPath() + " network failure: " + t);
        onFailure(ErrorHandler.NETWORK_ERROR);
    }

    public abstract void onSuccess(JSONObject json) throws JSONException;

    public abstract void onFailure(int errorCode);

    /**
     * The strings of a JSON array; empty when there is none.
     */
    protected static List<String> strings(JSONArray array) {
        List<String> list = new ArrayList<>();
        for (int i = 0; Utils.isNotNull(array) && i < array.length(); i++) {
            list.add(array.optString(i));
        }
        return list;
    }
}
