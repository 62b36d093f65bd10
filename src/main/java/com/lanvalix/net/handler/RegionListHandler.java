/*
 * On success the base class's strings helper turns the "regions" array into the Result's list of
 * names. The search text itself is not kept on the Result.
 */
package com.lanvalix.net.handler;

import com.lanvalix.net.utils.ApiResultHandler;
import com.lanvalix.net.utils.NetResult;

import org.json.JSONObject;

import java.util.List;

/**
 * Reply to UserQueryApi.loadRegionList: the regions whose name holds the text.
 */
public class RegionListHandler extends ApiResultHandler<RegionListHandler.Result> {

    public RegionListHandler(Object sender) {
        super(new Result(sender));
    }

    @Override
    protected void onSuccess(Result result, JSONObject json) {
        result.regions = strings(json.optJSONArray("regions"));
    }

    public static class Result extends NetResult {
        /**
         * Stays null until a reply succeeds.
         */
        public List<String> regions;

        public Result(Object sender) {
            super(sender);
        }
    }
}
