package com.lanvalix.model.vo.live;

import com.lanvalix.model.vo.newmsg.RspHeadEntity;

import java.util.List;

/**
 * A page of a room's gift rank, the room's income and where the user stands.
 */
public class ContributionRankRsp {

    public RspHeadEntity rspHeadEntity;
    public List<ContributionRank> ranks;
    public int accIncome;
    public MyRankData myRankData;

    public static class MyRankData {
        public int rank;
        public int score;
        /**
         * How much the user lacks to pass the one ranked above.
         */
        public int gap;

        @Override
        public String toString() {
            return "MyRankData{rank=" + rank + ", score=" + score + ", gap=" + gap + "}";
        }
    }

    @Override
    public String toString() {
        return "ContributionRankRsp{" + rspHeadEntity + ", ranks=" + (ranks == null ? 0 : ranks.size()) + ", accIncome=" + accIncome + "}";
    }
}
