/*
 * Parses the my-data reply, and when its keyCode equals BillApi.MY_DATA_COINS it treats value as
 * the coin balance. The steps run in a fixed order: store the balance in MeExtendPref, fire
 * CoinEventTrigger, then post the LiveQueryMyDataEvent. Replies with any other keyCode skip the
 * coin steps and are only posted. Errors post a failed event with a null rsp.
 */
package com.lanvalix.micosocket.live;

import com.lanvalix.common.util.Utils;
import com.lanvalix.data.event.EventBus;
import com.lanvalix.event.coin.CoinEventTrigger;
import com.lanvalix.micosocket.LiveUserInfoCallback;
import com.lanvalix.model.pref.extend.MeExtendPref;
import com.lanvalix.model.protobuf.convert.LivePb2JavaBean;
import com.lanvalix.model.vo.live.LiveQueryMyDataRsp;
import com.lanvalix.net.api.BillApi;
import com.lanvalix.net.utils.NetResult;

/**
 * Posts the parsed my-data reply as a LiveQueryMyDataEvent; a coin balance is also stored and
 * announced as a coin event, so every screen showing my coins updates.
 */
public class LiveQueryMyDataHandler extends LiveUserInfoCallback {
    public static class LiveQueryMyDataEvent extends NetResult {
        public LiveQueryMyDataRsp rsp;

        public LiveQueryMyDataEvent(Object tag, boolean success, int errorCode, LiveQueryMyDataRsp rsp) {
            super(tag, success, errorCode);
            this.rsp = rsp;
        }
        protected LiveQueryMyDataEvent(Object tag, boolean success, int errorCode) {
            super(tag, success, errorCode);
        }
    }


    public LiveQueryMyDataHandler(Object tag) {
        super(tag);
    }

    @Override
    public void onSuccess(byte[] data) {
        LiveQueryMyDataRsp rsp = LivePb2JavaBean.toLiveQueryMyDataRsp(data);
        // Utils.isNotNull is checked first so keyCode is never read from a null reply. A reply
        // carrying a different keyCode leaves the stored coins untouched.
        if (Utils.isNotNull(rsp) && rsp.keyCode == BillApi.MY_DATA_COINS) {
            MeExtendPref.setMicoCoin(rsp.value);
            CoinEventTrigger.trigger();
        }
        // Posted for every parse, coin or not, with code 0.
        EventBus.post(new LiveQueryMyDataEvent(tag, Utils.isNotNull(rsp), 0, rsp));
    }

    @Override
    protected void handleError(int errorCode) {
        EventBus.post(new LiveQueryMyDataEvent(tag, false, errorCode));
    }
}
