package com.live.million.net;

import com.lanvalix.model.vo.live.LiveMillionaireEntryModel;
import com.lanvalix.net.utils.ApiBaseHandler;
import com.lanvalix.net.utils.NetResult;

import org.json.JSONObject;

/**
 * Reply to the millionaire quiz entry: the next quiz ("entry": prize, currency mark, whether it is
 * live, start time), or none.
 */
public class MillionaireEntryRequest extends ApiBaseHandler {

    public MillionaireEntryRequest(Object sender) {
        super(sender);
    }

    @Override
    public void onSuccess(JSONObject json) {
        JSONObject entry = json.optJSONObject("entry");
        LiveMillionaireEntryModel model = entry == null ? null : new LiveMillionaireEntryModel(entry.optString("cashMark"),
                entry.optInt("bonus"), entry.optBoolean("live"), entry.optLong("startTime"));
        new MillionaireEntryResult(sender, true, 0, model).post();
    }

    @Override
    public void onFailure(int errorCode) {
        new MillionaireEntryResult(sender, false, errorCode, null).post();
    }

    public static class MillionaireEntryResult extends NetResult {
        public final LiveMillionaireEntryModel entry;

        public MillionaireEntryResult(Object sender, boolean flag, int errorCode, LiveMillionaireEntryModel entry) {
            super(sender, flag, errorCode);
            this.entry = entry;
        }
    }
}
