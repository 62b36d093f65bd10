/*
 * Base class for FollowHelper; its callback takes the uid, new operation and previous relation
 * type, and returns after checking whether the app runs as the Kitty variant.
 */
package com.lanvalix.sys.gate;

import com.lanvalix.common.util.AppInfoUtils;
import com.lanvalix.model.vo.relation.RelationOp;
import com.lanvalix.model.vo.relation.RelationType;

public class RelationChangeHandler {

    public static void onRelationChanged(long relationUid, RelationOp newOp,
                                         RelationType previousType) {
        boolean newCircleKy = AppInfoUtils.INSTANCE.isKitty();
        if (!newCircleKy) return;
    }
}
