/*
 * Maps each row of an adapter's live list to a user or group id through idOf. It redraws each row
 * whose id equals the event's id. The row objects themselves are not changed, only redrawn.
 */
package com.lanvalix.md.data.updater;

import android.support.v7.widget.RecyclerView;

import com.lanvalix.data.model.MDConvInfo;
import com.lanvalix.data.model.MDExtendUser;
import com.lanvalix.data.model.MDFeatureUser;
import com.lanvalix.data.store.MDDataUserType;
import com.lanvalix.event.model.UserUpdateEvent;
import com.lanvalix.md.base.event.MDGroupUpdateEvent;
import com.lanvalix.md.base.ui.BaseListAdapter;

import java.util.List;

/**
 * Redraws the rows of a list that show the updated user or group.
 */
public class UserDataUpdater {

    public static void update(BaseListAdapter adapter, UserUpdateEvent event, MDDataUserType type) {
        if (adapter != null && event != null) {
            redraw(adapter, event.getUid());
        }
    }

    public static void update(BaseListAdapter adapter, MDGroupUpdateEvent event, MDDataUserType type) {
        if (adapter != null && event != null) {
            redraw(adapter, event.groupId);
        }
    }

    private static void redraw(RecyclerView.Adapter adapter, long id) {
        // The cast holds because both public update methods pass in a BaseListAdapter.
        List items = ((BaseListAdapter) adapter).getCacheDatas();
        for (int i = 0; i < items.size(); i++) {
            // Several rows may show the same id; each of them is redrawn, not only the first.
            if (idOf(items.get(i)) == id) {
                adapter.notifyItemChanged(i);
            }
        }
    }

    /**
     * The user (or group) a row shows: a conversation's id is the other user's or the group's.
     */
    private static long idOf(Object item) {
        if (item instanceof MDConvInfo) {
            return ((MDConvInfo) item).getConvId();
        }
        if (item instanceof MDExtendUser && ((MDExtendUser) item).getUserInfo() != null) {
            return ((MDExtendUser) item).getUserInfo().getUid();
        }
        if (item instanceof MDFeatureUser) {
            return ((MDFeatureUser) item).getUid();
        }
        // Rows of any other kind, and users without user info, get 0, so they match only an event
        // whose id is 0.
        return 0L;
    }
}
