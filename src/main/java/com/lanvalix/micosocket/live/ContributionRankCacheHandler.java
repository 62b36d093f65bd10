/*
 * Turns a contribution-rank reply into a ContributionRankCacheEvent on the EventBus, handing the
 * converter a caller-supplied rank map and a cache flag along with the bytes. When the base
 * callback reports a failure through handleError, a failed event goes out with the server error
 * code and no payload. On success the reply is parsed, logged and posted.
 */
package com.lanvalix.micosocket.live;

import com.lanvalix.common.logger.Ln;
import com.lanvalix.common.util.Utils;
import com.lanvalix.data.event.EventBus;
import com.lanvalix.micosocket.LiveUserInfoCallback;
import com.lanvalix.model.protobuf.convert.LivePb2JavaBean;
import com.lanvalix.model.vo.live.ContributionRank;
import com.lanvalix.model.vo.live.ContributionRankRsp;
import com.lanvalix.net.utils.NetResult;

public class ContributionRankCacheHandler extends LiveUserInfoCallback {
    private final boolean useCache;
    /**
     * Supplied by the caller and passed by reference into every parse, so whatever the converter
     * stores in it stays visible to the caller and to any other handler given the same map.
     */
    private android.support.v4.util.ArrayMap<Long, ContributionRank> rankCache;

    public static class ContributionRankCacheEvent extends NetResult {
        public ContributionRankRsp rsp;

        public ContributionRankCacheEvent(Object tag, boolean success, int errorCode, ContributionRankRsp rsp) {
            super(tag, success, errorCode);
            this.rsp = rsp;
        }
    }

    public ContributionRankCacheHandler(Object tag, android.support.v4.util.ArrayMap<Long, ContributionRank> rankCache, boolean useCache) {
        super(tag);
        this.rankCache = rankCache;
        this.useCache = useCache;
    }

    @Override
    protected void handleError(int errorCode) {
        EventBus.post(new ContributionRankCacheEvent(tag, false, errorCode, null));
    }

    @Override
    public void onSuccess(byte[] data) {
        // The map and flag go to the converter unchanged; this class never reads or writes the map
        // itself.
        ContributionRankRsp rsp = LivePb2JavaBean.toContributionRankRsp(data, rankCache, useCache);
        Ln.d("LiveGiftRankHandler", "onSuccess " + rsp);
        // The error code is 0 on this path, so success false with code 0 means the parse result
        // failed Utils.isNotNull rather than the server reporting an error.
        EventBus.post(new ContributionRankCacheEvent(tag, Utils.isNotNull(rsp), 0, rsp));
    }
}
