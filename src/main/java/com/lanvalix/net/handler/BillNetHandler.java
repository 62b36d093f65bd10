/*
 * Fills a BillResult from one reply. onSuccess walks the records array, copies each item's fields
 * into a new BillRecord and appends it to the result's list in the reply's order.
 */
package com.lanvalix.net.handler;

import com.lanvalix.live.bean.BillRecord;
import com.lanvalix.net.utils.ApiResultHandler;
import com.lanvalix.net.utils.NetResult;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Reply to BillApi.requestBills: a page of my coin bill records, newest first.
 */
public class BillNetHandler extends ApiResultHandler<BillNetHandler.BillResult> {

    public BillNetHandler(Object sender) {
        super(new BillResult(sender));
    }

    @Override
    protected void onSuccess(BillResult result, JSONObject json) {
        // A missing records array leaves the list empty and does not fail. optInt, optLong and
        // optString turn a missing field into 0 or an empty string.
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
    }

    public static class BillResult extends NetResult {
        /**
         * Final and created with the result, so items is never null; it is empty when the reply
         * had no records.
         */
        public final List<BillRecord> items = new ArrayList<BillRecord>();

        public BillResult(Object sender) {
            super(sender);
        }
    }
}
