package com.lanvalix.net.handler;

import com.lanvalix.model.pref.user.ReqLimitPref;
import com.lanvalix.net.utils.ApiResultHandler;
import com.lanvalix.net.utils.NetResult;

import org.json.JSONObject;

import java.util.List;

/**
 * Reply to PasterApi.refreshStickerRecommend: the recommended sticker packs; the refresh time is
 * saved so that the next refresh waits an hour.
 */
public class PasterPackRecommendHandler extends ApiResultHandler<PasterPackRecommendHandler.Result> {

    public PasterPackRecommendHandler() {
        super(new Result(null));
    }

    @Override
    protected void onSuccess(Result result, JSONObject json) {
        result.packs = PasterPackInfosHandler.Pack.parseList(json.optJSONArray("packs"));
        ReqLimitPref.saveRefreshTime("REFRESH_STICKER_RECOMMEND");
    }

    public static class Result extends NetResult {
        public List<PasterPackInfosHandler.Pack> packs;

        public Result(Object sender) {
            super(sender);
        }
    }
}
