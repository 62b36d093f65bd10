/*
 * Holds one bet callback's values and classifies its result code as success, rejection, or
 * neither.
 */
package com.lanvalix.live.game;

/**
 * 游戏下注结果
 *
 */
public class LiveGameBetResult {

    /**
     * 房间Id
     */
    public long roomId;

    /**
     * Coins staked in this bet.
     */
    public int betGameCoin;

    /**
     * 金币余额
     */
    public long gameCoinBalance;

    /**
     * 下注结果 0:成功
     */
    public int retCode;

    /**
     * 下注是否被拒绝（结果码为4004或2004）
     * @return 被拒绝？
     */
    public boolean isRejected() {
        return retCode == 4004 || retCode == 2004;
    }

    public boolean isSuccess() {
        // Only code 0 counts as success; a code other than 0, 4004 or 2004 is neither success nor
        // rejected.
        return retCode == 0;
    }

    @Override
    public String toString() {
        return "LiveGameBetResult{" +
                "roomId=" + roomId +
                ", betGameCoin=" + betGameCoin +
                ", gameCoinBalance=" + gameCoinBalance +
                ", retCode=" + retCode +
                '}';
    }
}
