/*
 * The Result carries the packId and force flag from construction along with the parsed pack, so
 * the receiver can tell which refresh the reply answers. Its sender is null.
 */
package com.lanvalix.net.handler;

import com.lanvalix.net.utils.ApiResultHandler;
import com.lanvalix.net.utils.NetResult;

import org.json.JSONObject;

/**
 * Reply to PasterApi.refreshPasterPack: the pack as the server has it now, keyed by its id.
 */
public class PasterPackRefreshHandler extends ApiResultHandler<PasterPackRefreshHandler.Result> {

    public PasterPackRefreshHandler(String packId, boolean force) {
        super(new Result(null, packId, force));
    }

    @Override
    protected void onSuccess(Result result, JSONObject json) {
        // Uses the same Pack.parse as the single-pack and pack-list replies.
        result.pack = PasterPackInfosHandler.Pack.parse(json.optJSONObject("pack"));
    }

    public static class Result extends NetResult {
        public final String packId;
        /**
         * Echoes the request's flag; this handler never reads it.
         */
        public final boolean force;
        public PasterPackInfosHandler.Pack pack;

        public Result(Object sender, String packId, boolean force) {
            super(sender);
            this.packId = packId;
            this.force = force;
        }
    }
}
