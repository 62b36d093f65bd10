/*
 * Round-end data given to ManagerListener.onSingleEnd; isBet is filled by the manager from its bet
 * flag.
 */
package com.lanvalix.live.game;

/**
 * 游戏单局结束的数据
 *
 */
public class LiveGameSingleEndResult {
    /**
     * 房间Id
     */
    public long roomId;

    /**
     * 输赢的金币数，大于0为赢
     */
    public long winGameCoin;

    /**
     * 游戏金币余额
     */
    public long gameCoinBalance;

    /**
     * 获取该局中的最多赢金币的用户
     */
    public LiveGameMaxWinner maxWinner;

    /**
     * 观众是否已下注
     */
    public boolean isBet;

    public LiveGameSingleEndResult() {
    }

    /**
     * 本局中观众是否获胜
     */
    public boolean hasWinner(){
        // Only a positive value counts; 0 or a loss returns false, and the manager then skips
        // saving the balance.
        return winGameCoin > 0;
    }

    @Override
    public String toString() {
        // isBet is not included in this text.
        return "LiveGameSingleEndResult{" +
                "roomId=" + roomId +
                ", winGameCoin=" + winGameCoin +
                ", gameCoinBalance=" + gameCoinBalance +
                ", maxWinner=" + maxWinner +
                '}';
    }
}
