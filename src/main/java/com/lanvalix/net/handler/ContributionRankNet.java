package com.lanvalix.net.handler;

import android.support.v4.util.ArrayMap;

import com.lanvalix.model.vo.live.ContributionRank;
import com.lanvalix.net.utils.ApiResultHandler;
import com.lanvalix.net.utils.NetResult;
import com.lanvalix.net.utils.UserInfoParser;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Reply to a presenter's rank over HTTP (BillApi): one page of ranks ("ranks": users with their
 * "contribution"), the presenter's total ("accIncome") and the user's own place ("myRank": rank,
 * the coins given, the gap to the place above).
 */
public class ContributionRankNet extends ApiResultHandler<ContributionRankNet.ContributionResultEvent> {

    private final ArrayMap<Long, ContributionRank> cache;

    /**
     * @param cache the rows shown already (left out of the result, new ones added), or null
     */
    public ContributionRankNet(Object sender, ArrayMap<Long, ContributionRank> cache) {
        super(new ContributionResultEvent(sender));
        this.cache = cache;
    }

    @Override
    protected void onSuccess(ContributionResultEvent event, JSONObject json) {
        JSONArray array = json.optJSONArray("ranks");
        for (int i = 0; array != null && i < array.length(); i++) {
            ContributionRank rank = new ContributionRank();
            rank.userInfo = UserInfoParser.parse(array.optJSONObject(i));
            rank.contribution = array.optJSONObject(i).optLong("contribution");
            if (cache == null || !cache.containsKey(rank.userInfo.getUid())) {
                event.ranks.add(rank);
                if (cache != null) {
                    cache.put(rank.userInfo.getUid(), rank);
                }
            }
        }
        event.accIncome = json.optInt("accIncome");
        JSONObject myRank = json.optJSONObject("myRank");
        if (myRank != null) {
            event.myRankData = new MyRankData();
            event.myRankData.rank = myRank.optInt("rank");
            event.myRankData.diamond = myRank.optInt("diamond");
            event.myRankData.diff = myRank.optInt("diff");
        }
    }

    public static class MyRankData {
        public int rank;
        public int diamond;
        public int diff;
    }

    public static class ContributionResultEvent extends NetResult {
        public final List<ContributionRank> ranks = new ArrayList<>();
        public int accIncome;
        public MyRankData myRankData;

        public ContributionResultEvent(Object sender) {
            super(sender);
        }
    }
}
