package com.lanvalix.model.vo.live;

/**
 * Whether the presenter's hour rank is shown in the room (rankOnOff of LiveHourRankNty).
 */
public enum LiveHourSwitchType {
    HourRankSwitchOff(0),
    HourRankSwitchOn(1);

    public final int code;

    LiveHourSwitchType(int code) {
        this.code = code;
    }
}
