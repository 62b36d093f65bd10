package com.lanvalix.model.vo.live;

/**
 * The millionaire quiz entry card: the prize, its currency mark, and when the next quiz starts.
 */
public class LiveMillionaireEntryModel {
    private String cashMark;
    private int bonus;
    private boolean live;
    private long startTime;

    public LiveMillionaireEntryModel(String cashMark, int bonus, boolean live, long startTime) {
        this.cashMark = cashMark;
        this.bonus = bonus;
        this.live = live;
        this.startTime = startTime;
    }

    public String getCashMark() {
        return cashMark;
    }

    public int getBonus() {
        return bonus;
    }

    public boolean isLive() {
        return live;
    }

    public long getStartTime() {
        return startTime;
    }
}
