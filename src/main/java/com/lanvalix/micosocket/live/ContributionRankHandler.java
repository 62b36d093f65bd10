/*
 * Same flow as ContributionRankCacheHandler but without a rank map. onSuccess parses the bytes
 * with the one-argument converter and posts a ContributionRankEvent whose success flag is whether
 * the reply passed Utils.isNotNull. handleError posts a failed event with the server error code
 * and a null rsp.
 */
package com.lanvalix.micosocket.live;

import com.lanvalix.common.logger.Ln;
import com.lanvalix.common.util.Utils;
import com.lanvalix.data.event.EventBus;
import com.lanvalix.micosocket.LiveUserInfoCallback;
import com.lanvalix.model.protobuf.convert.LivePb2JavaBean;
import com.lanvalix.model.vo.live.ContributionRankRsp;
import com.lanvalix.net.utils.NetResult;

public class ContributionRankHandler extends LiveUserInfoCallback {
    public static class ContributionRankEvent extends NetResult {
        public ContributionRankRsp rsp;

        public ContributionRankEvent(Object tag, boolean success, int errorCode, ContributionRankRsp rsp) {
            super(tag, success, errorCode);
            this.rsp = rsp;
        }
    }

    public ContributionRankHandler(Object tag) {
        super(tag);
    }

    @Override
    protected void handleError(int errorCode) {
        EventBus.post(new ContributionRankEvent(tag, false, errorCode, null));
    }

    @Override
    public void onSuccess(byte[] data) {
        ContributionRankRsp rsp = LivePb2JavaBean.toContributionRankRsp(data);
        Ln.d("LiveGiftRankHandler", "onSuccess " + rsp);
        // Code 0 is used here even when rsp is null, so a subscriber tells a parse failure from a
        // server error by checking success false together with code 0.
        EventBus.post(new ContributionRankEvent(tag, Utils.isNotNull(rsp), 0, rsp));
    }
}
