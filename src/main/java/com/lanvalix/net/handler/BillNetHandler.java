package com.lanvalix.net.handler;

import com.lanvalix.live.bean.BillRecord;
import com.lanvalix.net.utils.ApiBaseHandler;
import com.lanvalix.net.utils.NetResult;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Reply to BillApi.requestBills: a page of my coin bill records, newest first.
 */
public class BillNetHandler extends ApiBaseHandler {

    public BillNetHandler(Object sender) {
        super(sender);
    }

    @Override
    public void onSuccess(JSONObject json) {
        BillResult result = new BillResult(sender, true, 0);
        JSONArray records = json.optJSONArray("records");
        for (int i = 0; records != null && i < records.length(); i++) {
            JSONObject item = records.optJSONObject(i);
            BillRecord record = new BillRecord();
            record.type = item.optInt("type");
            record.functionType = item.optInt("functionType");
            record.time = item.optLong("time");
            record.amount = item.optLong("amount");
            record.orderId = item.optString("orderId");
            result.items.add(record);
        }
        result.post();
    }

    @Override
    public void onFailure(int errorCode) {
        new BillResult(sender, false, errorCode).post();
    }

    public static class BillResult extends NetResult {
        public final List<BillRecord> items = new ArrayList<BillRecord>();

        public BillResult(Object sender, boolean flag, int errorCode) {
            super(sender, flag, errorCode);
        }
    }
}
