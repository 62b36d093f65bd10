package com.lanvalix.md.base.listener;

import com.lanvalix.BaseActivity;
import com.lanvalix.md.base.follow.FollowCallback;
import com.lanvalix.sys.bigdata.FollowSourceMicoType;
import com.lanvalix.sys.gate.FollowHelper;

/**
 * Follows the user of a list row (FollowHelper); the answer comes to the screen as a
 * RelationModifyEvent carrying its tag.
 */
public class FollowActionListener implements FollowCallback {

    private final Object tag;
    private final BaseActivity activity;
    private final String source;

    public FollowActionListener(Object tag, BaseActivity activity, String source) {
        this.tag = tag;
        this.activity = activity;
        this.source = source;
    }

    @Override
    public void onFollow(long uid, FollowSourceMicoType sourceType) {
        FollowHelper.follow(activity, uid, tag, "FOLLOW_ADD_" + sourceType.name(), source);
    }
}
