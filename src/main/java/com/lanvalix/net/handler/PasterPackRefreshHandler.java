package com.lanvalix.net.handler;

import com.lanvalix.net.utils.ApiBaseHandler;
import com.lanvalix.net.utils.NetResult;

import org.json.JSONObject;

/**
 * Reply to PasterApi.refreshPasterPack: the pack as the server has it now, keyed by its id.
 */
public class PasterPackRefreshHandler extends ApiBaseHandler {

    private final String packId;
    private final boolean force;

    public PasterPackRefreshHandler(String packId, boolean force) {
        this.packId = packId;
        this.force = force;
    }

    @Override
    public void onSuccess(JSONObject json) {
        Result result = result(true, 0);
        result.pack = PasterPackInfosHandler.Pack.parse(json.optJSONObject("pack"));
        result.post();
    }

    @Override
    public void onFailure(int errorCode) {
        result(false, errorCode).post();
    }

    private Result result(boolean flag, int errorCode) {
        Result result = new Result(sender, flag, errorCode);
        result.packId = packId;
        result.force = force;
        return result;
    }

    public static class Result extends NetResult {
        public String packId;
        public boolean force;
        public PasterPackInfosHandler.Pack pack;

        public Result(Object sender, boolean flag, int errorCode) {
            super(sender, flag, errorCode);
        }
    }
}
