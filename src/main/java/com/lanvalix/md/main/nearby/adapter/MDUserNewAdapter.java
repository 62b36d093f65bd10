/*
 * Binds users into square grid cells. Each cell is an MDNearbyGridViewHolder that receives the
 * shared user actions for its taps.
 */
package com.lanvalix.md.main.nearby.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.lanvalix.R;
import com.lanvalix.data.store.MDDataUserType;
import com.lanvalix.data.user.model.MDNearbyUser;
import com.lanvalix.md.base.ui.BaseListAdapter;
import com.lanvalix.md.main.nearby.holder.MDNearbyGridViewHolder;
import com.lanvalix.md.user.action.UserActionsBase;
import com.lanvalix.sys.bigdata.ProfileSourceType;

/**
 * The new users grid: one square cell per user, a tap opens the user's profile.
 */
public class MDUserNewAdapter<T extends MDNearbyUser> extends BaseListAdapter {

    /**
     * Shared by every cell and passed to each bind.
     */
    private final UserActionsBase actions;

    /**
     * The users are those of the given list (DATA_NEW_USER).
     */
    public MDUserNewAdapter(Context context, UserActionsBase actions, MDDataUserType dataUserType) {
        super(context);
        this.actions = actions;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every cell is made with an unknown profile source.
        return new MDNearbyGridViewHolder(inflateLayout(R.layout.md_item_user_nearby_grid, parent), ProfileSourceType.UNKNOWN);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((MDNearbyGridViewHolder) holder).bind((MDNearbyUser) getItem(position), actions, false);
    }
}
