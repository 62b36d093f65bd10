package com.lanvalix.net.handler;

import com.lanvalix.net.utils.ApiBaseHandler;
import com.lanvalix.net.utils.NetResult;

import org.json.JSONObject;

/**
 * Reply to BlockApi.reportUser: whether the report was taken.
 */
public class ReportMessages extends ApiBaseHandler {

    private final long uid;

    public ReportMessages(Object sender, long uid) {
        super(sender);
        this.uid = uid;
    }

    @Override
    public void onSuccess(JSONObject json) {
        new ReportResult(sender, true, 0, uid).post();
    }

    @Override
    public void onFailure(int errorCode) {
        new ReportResult(sender, false, errorCode, uid).post();
    }

    public static class ReportResult extends NetResult {
        public final long uid;

        public ReportResult(Object sender, boolean flag, int errorCode, long uid) {
            super(sender, flag, errorCode);
            this.uid = uid;
        }
    }
}
