/*
 * Handles the reply to a guard bid. When the reply and its head are present and the head reports
 * success, the returned currentCoin is written to MeExtendPref and CoinEventTrigger fires. Only
 * after that is the LiveGuardBidEvent posted. A server error posts a failed event with the code
 * and a null rsp.
 */
package com.lanvalix.micosocket.live;

import com.lanvalix.common.util.Utils;
import com.lanvalix.data.event.EventBus;
import com.lanvalix.event.coin.CoinEventTrigger;
import com.lanvalix.micosocket.LiveUserInfoCallback;
import com.lanvalix.model.pref.extend.MeExtendPref;
import com.lanvalix.model.protobuf.convert.LivePb2JavaBean;
import com.lanvalix.model.vo.guard.LiveGuardBidRsp;
import com.lanvalix.net.utils.NetResult;

/**
 * 竞价守护
 */
public class LiveGuardBidHandler extends LiveUserInfoCallback {
    public static class LiveGuardBidEvent extends NetResult {
        public LiveGuardBidRsp rsp;

        public LiveGuardBidEvent(Object tag, boolean success, int errorCode, LiveGuardBidRsp rsp) {
            super(tag, success, errorCode);
            this.rsp = rsp;
        }
    }

    public LiveGuardBidHandler(Object tag) {
        super(tag);
    }

    @Override
    protected void handleError(int errorCode) {
        EventBus.post(new LiveGuardBidEvent(tag, false, errorCode, null));
    }

    @Override
    public void onSuccess(byte[] data) {
        LiveGuardBidRsp rsp = LivePb2JavaBean.toLiveGuardBidRsp(data);
        // Each null check guards the next dereference. A reply whose head reports failure still
        // posts success true, because the event flag only reflects that the reply parsed, so
        // subscribers must read rsp.rspHead for the bid's outcome.
        if (Utils.isNotNull(rsp) && Utils.isNotNull(rsp.rspHead) && rsp.rspHead.isSuccess()) {
            MeExtendPref.setMicoCoin(rsp.currentCoin);
            CoinEventTrigger.trigger();
        }

        EventBus.post(new LiveGuardBidEvent(tag, Utils.isNotNull(rsp), 0, rsp));
    }
}
