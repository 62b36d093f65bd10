/*
 * Binds each feed row: the grid gets one placeholder per picture id and is filled from the feed,
 * then the location view and the time text are set from the same feed. All rows use one layout.
 */
package com.lanvalix.md.feed.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanvalix.R;
import com.lanvalix.data.feed.model.MDFeedInfo;
import com.lanvalix.md.base.ui.BaseListAdapter;
import com.lanvalix.md.feed.view.LocationLayout;
import com.lanvalix.md.feed.view.MDFixGridLayout;

import widget.md.view.swiperefresh.ExtendRecyclerView;
import widget.ui.view.utils.TextViewUtils;

/**
 * Feed rows: the picture grid, where it was posted and when.
 */
public class FeedAdapter extends BaseListAdapter {

    public FeedAdapter(Context context) {
        super(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The holder is an anonymous subclass and keeps no views, so every bind looks its views up
        // by id again.
        return new RecyclerView.ViewHolder(inflateLayout(R.layout.md_item_feed, parent)) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The list must hold only MDFeedInfo items; any other item fails this cast.
        MDFeedInfo feed = (MDFeedInfo) getItem(position);
        View row = holder.itemView;
        MDFixGridLayout grid = (MDFixGridLayout) row.findViewById(R.id.id_feed_grid);
        // A feed with a null picture list gets zero placeholders instead of failing.
        grid.addPlaceholders(feed.getFids() == null ? 0 : feed.getFids().size());
        grid.bindFeed(feed);
        ((LocationLayout) row.findViewById(R.id.id_feed_location)).setLocation(feed);
        TextViewUtils.setText((TextView) row.findViewById(R.id.id_feed_time_tv), feed.getTimeLine());
    }

    /**
     * Starts the video of the feed in view; the feeds here carry pictures only, so there is none.
     */
    public void playVisibleVideo(ExtendRecyclerView recyclerView) {
    }
}
