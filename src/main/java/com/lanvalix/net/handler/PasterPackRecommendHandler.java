package com.lanvalix.net.handler;

import com.lanvalix.model.pref.user.ReqLimitPref;
import com.lanvalix.net.utils.ApiBaseHandler;
import com.lanvalix.net.utils.NetResult;

import org.json.JSONObject;

import java.util.List;

/**
 * Reply to PasterApi.refreshStickerRecommend: the recommended sticker packs; the refresh time is
 * saved so that the next refresh waits an hour.
 */
public class PasterPackRecommendHandler extends ApiBaseHandler {

    @Override
    public void onSuccess(JSONObject json) {
        Result result = new Result(sender, true, 0);
        result.packs = PasterPackInfosHandler.Pack.parseList(json.optJSONArray("packs"));
        ReqLimitPref.saveRefreshTime("REFRESH_STICKER_RECOMMEND");
        result.post();
    }

    @Override
    public void onFailure(int errorCode) {
        new Result(sender, false, errorCode).post();
    }

    public static class Result extends NetResult {
        public List<PasterPackInfosHandler.Pack> packs;

        public Result(Object sender, boolean flag, int errorCode) {
            super(sender, flag, errorCode);
        }
    }
}
