package com.lanvalix.data.model;

import android.text.format.DateUtils;

import com.lanvalix.model.vo.user.UserInfo;

/**
 * A row of the like lists: the user, when the like was made, the like relation (1 I like the
 * user, 2 the user likes me, 3 we like each other) and whether the row is new to me.
 */
public class LikedUserInfo {

    private final UserInfo userInfo;
    private final long likedTime;
    private int relationType;
    private boolean isNew;

    public LikedUserInfo(UserInfo userInfo, long likedTime, int relationType, boolean isNew) {
        this.userInfo = userInfo;
        this.likedTime = likedTime;
        this.relationType = relationType;
        this.isNew = isNew;
    }

    public UserInfo getUserInfo() {
        return userInfo;
    }

    /**
     * When the like was made, as "5 minutes ago"; empty when unknown.
     */
    public String getLikedTime() {
        if (likedTime <= 0) {
            return "";
        }
        return DateUtils.getRelativeTimeSpanString(likedTime, System.currentTimeMillis(),
                DateUtils.MINUTE_IN_MILLIS).toString();
    }

    public int getRelationType() {
        return relationType;
    }

    public void setRelationType(int relationType) {
        this.relationType = relationType;
    }

    public boolean isNew() {
        return isNew;
    }

    public void setNew(boolean isNew) {
        this.isNew = isNew;
    }
}
