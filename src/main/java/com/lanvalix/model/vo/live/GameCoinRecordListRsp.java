package com.lanvalix.model.vo.live;

import java.util.List;

/**
 * A page of the user's game coin log.
 */
public class GameCoinRecordListRsp {

    public List<GameCoinRecord> records;
    public boolean hasMore;

    public static class GameCoinRecord {
        public long time;
        public long amount;
        public String desc;
    }
}
