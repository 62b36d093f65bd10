package com.lanvalix.md.base.event;

import com.lanvalix.model.vo.user.UserInfo;

/**
 * A user picked (from the search screen) to share with.
 */
public class ShareUserEvent {

    public final UserInfo userInfo;

    public ShareUserEvent(UserInfo userInfo) {
        this.userInfo = userInfo;
    }
}
