/*
 * Top winner of a round, built only when the game reports a non-zero user and win.
 */
package com.lanvalix.live.game;

/**
 * 获取该局中的最多赢金币的用户
 */
public class LiveGameMaxWinner {

    /**
     * 用户Id
     */
    public long userUin;

    /**
     * 赢的金币数量
     */
    public long winGameCoin;

    @Override
    public String toString() {
        return "LiveGameMaxWinner{" +
                "userUin=" + userUin +
                ", winGameCoin=" + winGameCoin +
                '}';
    }
}
