/*
 * Reads the stored relation for targetUid once and applies it to each matching MDFeatureUser in
 * the adapter's live list. It must therefore run after RelationService already holds the new
 * relation.
 */
package com.lanvalix.md.data.updater;

import com.lanvalix.data.model.MDFeatureUser;
import com.lanvalix.md.base.ui.BaseListAdapter;
import com.lanvalix.model.service.RelationService;
import com.lanvalix.model.vo.relation.RelationType;

import java.util.List;

/**
 * Redraws a recommended user's row after a relation change, following the relation now stored.
 */
public class RelationUpdater {

    public static void updateRelation(BaseListAdapter adapter, boolean success, long targetUid) {
        if (adapter == null) {
            return;
        }
        RelationType relation = RelationService.getRelationType(targetUid);
        List items = adapter.getCacheDatas();
        for (int i = 0; i < items.size(); i++) {
            Object item = items.get(i);
            // Only FAVORITE and FRIEND count as followed; any other relation, e.g. after
            // unfollowing, clears the flag before the row is redrawn.
            if (item instanceof MDFeatureUser && ((MDFeatureUser) item).getUid() == targetUid) {
                ((MDFeatureUser) item).setFollowed(RelationType.FAVORITE == relation || RelationType.FRIEND == relation);
                adapter.notifyItemChanged(i);
            }
        }
    }
}
