/*
 * Loads the free-gift configuration. On a non-null reply it logs the reply, stores its
 * max_day_gift and image in KittyUserPref, and then posts a FreeGiftConfigEvent. The preferences
 * are written before any subscriber is handed the event. On error only a failed event goes out,
 * and the stored preferences are left as they were.
 */
package com.lanvalix.micosocket.live;

import com.lanvalix.common.logger.Ln;
import com.lanvalix.common.util.Utils;
import com.lanvalix.data.event.EventBus;
import com.lanvalix.micosocket.LiveUserInfoCallback;
import com.lanvalix.model.pref.data.KittyUserPref;
import com.lanvalix.model.protobuf.convert.LivePb2JavaBean;
import com.lanvalix.model.vo.live.LiveFreeGiftConfigRsp;
import com.lanvalix.net.utils.NetResult;

import java.util.Locale;

/**
 * 免费礼物配置情况
 */
public class FreeGiftConfigHandler extends LiveUserInfoCallback {
    public static class FreeGiftConfigEvent extends NetResult {
        public LiveFreeGiftConfigRsp rsp;

        public FreeGiftConfigEvent(Object tag, boolean success, int errorCode, LiveFreeGiftConfigRsp rsp) {
            super(tag, success, errorCode);
            this.rsp = rsp;
        }

        protected FreeGiftConfigEvent(Object tag, boolean success, int errorCode) {
            super(tag, success, errorCode);
        }
    }

    public FreeGiftConfigHandler(Object tag) {
        super(tag);
    }

    @Override
    public void onSuccess(byte[] data) {
        LiveFreeGiftConfigRsp freeGiftConfig = LivePb2JavaBean.toLiveFreeGiftConfigRsp(data);

        if (Utils.isNotNull(freeGiftConfig)) {
            Ln.d(String.format(Locale.ENGLISH, "免费礼物配置情况：%s", freeGiftConfig));

            // Skipped for a null reply, so an unparsable response keeps the previously stored
            // count and icon instead of clearing them.
            KittyUserPref.putFreeGiftDaySent(freeGiftConfig.max_day_gift);
            KittyUserPref.putFreeGiftIcon(freeGiftConfig.image);
        }

        // Posted whether or not the preferences were written; success mirrors the same
        // Utils.isNotNull check that guarded them.
        EventBus.post(new FreeGiftConfigEvent(tag, Utils.isNotNull(freeGiftConfig), 0, freeGiftConfig));
    }

    @Override
    protected void handleError(int errorCode) {
        // The short constructor leaves rsp null, so subscribers must check success before reading
        // it.
        EventBus.post(new FreeGiftConfigEvent(tag, false, errorCode));
    }
}
