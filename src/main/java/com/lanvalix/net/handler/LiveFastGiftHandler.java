package com.lanvalix.net.handler;

import com.lanvalix.model.vo.live.LiveGiftInfo;
import com.lanvalix.net.utils.ApiBaseHandler;
import com.lanvalix.net.utils.NetResult;

import org.json.JSONObject;

/**
 * Reply to a room's one-tap gift ("gift"; none when the room offers none).
 */
public class LiveFastGiftHandler extends ApiBaseHandler {

    public LiveFastGiftHandler(Object sender) {
        super(sender);
    }

    @Override
    public void onSuccess(JSONObject json) {
        JSONObject gift = json.optJSONObject("gift");
        LiveGiftInfo fastGift = null;
        if (gift != null) {
            fastGift = new LiveGiftInfo();
            fastGift.giftId = gift.optInt("giftId");
            fastGift.name = gift.optString("name");
            fastGift.image = gift.optString("image");
            fastGift.price = gift.optLong("price");
        }
        new Result(sender, true, 0, fastGift).post();
    }

    @Override
    public void onFailure(int errorCode) {
        new Result(sender, false, errorCode, null).post();
    }

    public static class Result extends NetResult {
        public final LiveGiftInfo fastGiftRsp;

        public Result(Object sender, boolean flag, int errorCode, LiveGiftInfo fastGiftRsp) {
            super(sender, flag, errorCode);
            this.fastGiftRsp = fastGiftRsp;
        }
    }
}
