package com.live.million.net;

import com.lanvalix.model.vo.live.LiveMillionaireEntryModel;
import com.lanvalix.net.utils.ApiResultHandler;
import com.lanvalix.net.utils.NetResult;

import org.json.JSONObject;

/**
 * Reply to the millionaire quiz entry: the next quiz ("entry": prize, currency mark, whether it is
 * live, start time), or none.
 */
public class MillionaireEntryRequest extends ApiResultHandler<MillionaireEntryRequest.MillionaireEntryResult> {

    public MillionaireEntryRequest(Object sender) {
        super(new MillionaireEntryResult(sender));
    }

    @Override
    protected void onSuccess(MillionaireEntryResult result, JSONObject json) {
        JSONObject entry = json.optJSONObject("entry");
        result.entry = entry == null ? null : new LiveMillionaireEntryModel(entry.optString("cashMark"),
                entry.optInt("bonus"), entry.optBoolean("live"), entry.optLong("startTime"));
    }

    public static class MillionaireEntryResult extends NetResult {
        public LiveMillionaireEntryModel entry;

        public MillionaireEntryResult(Object sender) {
            super(sender);
        }
    }
}
