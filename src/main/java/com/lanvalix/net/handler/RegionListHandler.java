package com.lanvalix.net.handler;

import com.lanvalix.net.utils.ApiBaseHandler;
import com.lanvalix.net.utils.NetResult;

import org.json.JSONObject;

import java.util.List;

/**
 * Reply to UserQueryApi.loadRegionList: the regions whose name holds the text.
 */
public class RegionListHandler extends ApiBaseHandler {

    public RegionListHandler(Object sender) {
        super(sender);
    }

    @Override
    public void onSuccess(JSONObject json) {
        Result result = result(true, 0);
        result.regions = strings(json.optJSONArray("regions"));
        result.post();
    }

    @Override
    public void onFailure(int errorCode) {
        result(false, errorCode).post();
    }

    private Result result(boolean flag, int errorCode) {
        return new Result(sender, flag, errorCode);
    }

    public static class Result extends NetResult {
        public List<String> regions;

        public Result(Object sender, boolean flag, int errorCode) {
            super(sender, flag, errorCode);
        }
    }
}
