/*
 * Builds a Result tied to the caller's sender at construction. On a successful reply it reads the
 * optional "gift" object from the JSON into a new LiveGiftInfo stored on that Result.
 */
package com.lanvalix.net.handler;

import com.lanvalix.model.vo.live.LiveGiftInfo;
import com.lanvalix.net.utils.ApiResultHandler;
import com.lanvalix.net.utils.NetResult;

import org.json.JSONObject;

/**
 * Reply to a room's one-tap gift ("gift"; none when the room offers none).
 */
public class LiveFastGiftHandler extends ApiResultHandler<LiveFastGiftHandler.Result> {

    public LiveFastGiftHandler(Object sender) {
        super(new Result(sender));
    }

    @Override
    protected void onSuccess(Result result, JSONObject json) {
        JSONObject gift = json.optJSONObject("gift");
        // When the reply has no "gift" object, fastGiftRsp stays null, so callers must null-check
        // it before use.
        if (gift != null) {
            result.fastGiftRsp = new LiveGiftInfo();
            result.fastGiftRsp.giftId = gift.optInt("giftId");
            result.fastGiftRsp.name = gift.optString("name");
            result.fastGiftRsp.image = gift.optString("image");
            result.fastGiftRsp.price = gift.optLong("price");
        }
    }

    public static class Result extends NetResult {
        public LiveGiftInfo fastGiftRsp;

        public Result(Object sender) {
            super(sender);
        }
    }
}
