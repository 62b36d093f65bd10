/*
 * Holds one sample of the playing stream's figures as public fields; toString puts all five on one
 * log line.
 */
package com.lanvalix.model.vo.live;

/**
 * The player's stream figures, reported while a room plays.
 */
public class LiveReportStreamInfo {

    public long createTime;
    public int videoBitrate;
    public int audioBitrate;
    public int fps;
    public String connectIp;

    @Override
    public String toString() {
        return "LiveReportStreamInfo{createTime=" + createTime + ", video=" + videoBitrate + ", audio=" + audioBitrate
                + ", fps=" + fps + ", ip=" + connectIp + "}";
    }
}
