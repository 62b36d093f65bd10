/*
 * Sends one type and code pair per call as a form POST, and logs success or the error code through
 * HttpLog; callers get nothing back.
 */
package com.lanvalix.net.api;

import com.lanvalix.common.logger.HttpLog;
import com.lanvalix.net.ApiClient;
import com.lanvalix.net.utils.ApiBaseHandler;

import org.json.JSONObject;

/**
 * Reports install and event codes (EchoReporter). Nobody waits for the answer; it is only logged.
 */
public class EventReportApi {

    /**
     * type and code are final so the anonymous handler can name the pair in both log lines.
     */
    public static void reportEventCode(final int type, final int code) {
        ApiClient.mainService()
                .reportEventCode(type, code)
                .enqueue(new ApiBaseHandler() {
                    @Override
                    public void onSuccess(JSONObject json) {
                        HttpLog.httpD("reportEventCode " + type + "," + code + " ok");
                    }

                    @Override
                    public void onFailure(int errorCode) {
                        // errorCode comes from ApiBaseHandler and is appended as is.
                        HttpLog.httpD("reportEventCode " + type + "," + code + " failed:" + errorCode);
                    }
                });
    }
}
