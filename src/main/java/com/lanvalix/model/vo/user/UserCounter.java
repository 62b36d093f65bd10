package com.lanvalix.model.vo.user;

/**
 * Counters of a user's profile: coin balance and number of feeds.
 */
public class UserCounter {
    private long balance;
    private int circleCount;

    public UserCounter(long balance, int circleCount) {
        this.balance = balance;
        this.circleCount = circleCount;
    }

    public long getBalance() {
        return balance;
    }

    public int getCircleCount() {
        return circleCount;
    }
}
