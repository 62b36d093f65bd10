package com.lanvalix.live.utils;

import android.app.Activity;

import com.lanvalix.BaseActivity;
import com.lanvalix.model.vo.relation.RelationOp;
import com.lanvalix.net.handler.RelationNet;
import com.lanvalix.sys.bigdata.FollowSourceMicoType;
import com.lanvalix.sys.gate.FollowHelper;

/**
 * Following presenters and viewers from the live screens.
 */
public class LiveRoomUtils {

    /**
     * @return whether the follow request was sent (the result comes as a RelationModifyEvent)
     */
    public static boolean followUser(BaseActivity activity, Object tag, long uid) {
        return FollowHelper.follow(activity, uid, tag, "live", FollowSourceMicoType.LIVE);
    }

    /**
     * Whether the relation result is a follow that went through.
     */
    public static boolean isFollowed(RelationNet.RelationModifyEvent event, Activity activity) {
        return event.flag && !activity.isFinishing()
                && (event.relationOp == RelationOp.FOLLOW_ADD || event.relationOp == RelationOp.BLOCK_REMOVE_FOLLOW_ADD);
    }
}
