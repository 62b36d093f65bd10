package com.lanvalix.data.user.model;

import android.text.format.DateUtils;

import com.lanvalix.data.model.MDExtendUser;
import com.lanvalix.data.model.MDNearbyUserViewType;
import com.lanvalix.model.vo.info.OptInfo;
import com.lanvalix.model.vo.user.UserInfo;

/**
 * A user of a nearby list: distance, and when their location was last updated (ms).
 */
public class MDNearbyUser extends MDExtendUser {

    private long lastUpdateTime;
    private final MDNearbyUserViewType nearbyUserViewType;
    /**
     * What an operation card row (MICO_OPT_1, MICO_OPT_2) shows; null for the other rows.
     */
    private OptInfo optInfo;

    public MDNearbyUser(UserInfo userInfo, double distance, long lastUpdateTime) {
        super(userInfo, distance);
        this.lastUpdateTime = lastUpdateTime;
        this.nearbyUserViewType = MDNearbyUserViewType.USER;
    }

    /**
     * A marker row of the lists (a group row, an entry ...), with no user.
     */
    public MDNearbyUser(MDNearbyUserViewType viewType) {
        super(null, 0);
        this.nearbyUserViewType = viewType;
    }

    public MDNearbyUserViewType getNearbyUserViewType() {
        return nearbyUserViewType;
    }

    public OptInfo getOptInfo() {
        return optInfo;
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
