package com.lanvalix.data.feed.model;

import android.text.format.DateUtils;

import java.util.List;

/**
 * A feed (moment) as the lists show it: its pictures (fids) and when it was posted (ms).
 */
public class MDFeedInfo {

    private List<String> fids;
    private long createTime;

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
}
