package com.lanvalix.md.base.action;

import com.lanvalix.BaseActivity;
import com.lanvalix.sys.bigdata.FollowSourceMicoType;
import com.lanvalix.sys.gate.FollowHelper;

/**
 * Follows the row's user (FollowHelper: its limits and checks); the screen gets the result.
 */
public class FollowClickAction extends UserClickAction {

    public FollowClickAction(BaseActivity activity) {
        super(activity);
    }

    @Override
    protected void onUserClick(long uid, BaseActivity activity) {
        FollowHelper.follow(activity, uid, activity.getPageTag(), "FOLLOW_USER_ROW", FollowSourceMicoType.UNKNOWN);
    }
}
