package com.lanvalix.live.ui.callback;

import com.lanvalix.model.vo.live.LiveReportStreamInfo;

/**
 * What a room screen gives its timers and its likes: the heartbeat interval, the stream figures
 * to report, and the layer the hearts float in.
 */
public interface LiveRoomCallback {
    long getHeartbeatInterval();

    LiveReportStreamInfo getReportStreamInfo();

    void addHeartLayout();
}
