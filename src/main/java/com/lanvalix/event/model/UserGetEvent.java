package com.lanvalix.event.model;

import com.lanvalix.model.vo.user.UserInfo;

/**
 * Tells the screens that a user they asked for has been fetched.
 */
public class UserGetEvent {

    public final UserInfo userInfo;

    public UserGetEvent(UserInfo userInfo) {
        this.userInfo = userInfo;
    }

    public boolean isUser(long uid) {
        return userInfo != null && userInfo.getUid() == uid;
    }
}
