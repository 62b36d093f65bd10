package com.lanvalix.md.base.follow;

import com.lanvalix.sys.bigdata.FollowSourceMicoType;

/**
 * A list row's follow button was tapped.
 */
public interface FollowCallback {
    void onFollow(long uid, FollowSourceMicoType source);
}
