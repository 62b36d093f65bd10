package com.lanvalix.data.feed.model;

import android.text.format.DateUtils;

import com.lanvalix.model.vo.feed.FeedLocInfo;

import java.util.List;

/**
 * A feed (moment) as the lists show it: its pictures (fids) and when it was posted (ms).
 */
public class MDFeedInfo {

    private List<String> fids;
    private long createTime;
    private boolean secret;
    private FeedLocInfo feedLocInfo;
    private String distance;

    public MDFeedInfo(List<String> fids, long createTime) {
        this.fids = fids;
        this.createTime = createTime;
    }

    public List<String> getFids() {
        return fids;
    }

    /**
     * When it was posted, relative to now ("3 hours ago").
     */
    public String getTimeLine() {
        return DateUtils.getRelativeTimeSpanString(createTime, System.currentTimeMillis(),
                DateUtils.MINUTE_IN_MILLIS).toString();
    }

    /**
     * A secret feed shows blurred to those who may not see it.
     */
    public boolean isSecret() {
        return secret;
    }

    public void setSecret(boolean secret) {
        this.secret = secret;
    }

    public FeedLocInfo getFeedLocInfo() {
        return feedLocInfo;
    }

    public void setFeedLocInfo(FeedLocInfo feedLocInfo) {
        this.feedLocInfo = feedLocInfo;
    }

    /**
     * How far away it was posted, as shown ("1.2 km").
     */
    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }
}
