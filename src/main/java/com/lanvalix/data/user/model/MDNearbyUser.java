package com.lanvalix.data.user.model;

import android.text.format.DateUtils;

import com.lanvalix.data.model.MDExtendUser;
import com.lanvalix.model.vo.user.UserInfo;

/**
 * A user of a nearby list: distance, and when their location was last updated (ms).
 */
public class MDNearbyUser extends MDExtendUser {

    private long lastUpdateTime;

    public MDNearbyUser(UserInfo userInfo, double distance, long lastUpdateTime) {
        super(userInfo, distance);
        this.lastUpdateTime = lastUpdateTime;
    }

    /**
     * "5 minutes ago"; empty when never updated.
     */
    public String getLastUpdateTimeShow() {
        if (lastUpdateTime <= 0) {
            return "";
        }
        return DateUtils.getRelativeTimeSpanString(lastUpdateTime, System.currentTimeMillis(),
                DateUtils.MINUTE_IN_MILLIS).toString();
    }
}
