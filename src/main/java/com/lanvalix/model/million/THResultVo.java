package com.lanvalix.model.million;

/**
 * The server's verdict on a million quiz answer: its status and the questions passed so far.
 */
public class THResultVo {

    private int status;
    private int passedQuesitonCount;

    public THResultVo(int status, int passedQuesitonCount) {
        this.status = status;
        this.passedQuesitonCount = passedQuesitonCount;
    }

    public int getStatus() {
        return status;
    }

    public int getPassedQuesitonCount() {
        return passedQuesitonCount;
    }

    @Override
    public String toString() {
        return "THResultVo{status=" + status + ", passedQuesitonCount=" + passedQuesitonCount + "}";
    }
}
