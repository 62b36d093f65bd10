/*
 * Tracks whether the list is being scrolled through a scroll listener it sets on itself, and
 * refreshes the adapter once each time a scroll settles. isUserScrolling exposes that flag to
 * callers.
 */
package com.lanvalix.live.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AbsListView;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * The room's chat list. While the user scrolls it, new messages wait; when the scrolling stops
 * the adapter is told to merge them.
 */
public class LiveMessageListView extends ListView implements AbsListView.OnScrollListener {

    private boolean userScrolling;

    public LiveMessageListView(Context context) {
        this(context, null);
    }

    public LiveMessageListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The view is its own scroll listener, so calling setOnScrollListener with another
        // listener would stop both the flag and the refresh.
        setOnScrollListener(this);
    }

    public boolean isUserScrolling() {
        return userScrolling;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        boolean wasScrolling = userScrolling;
        // Any state other than idle counts as scrolling, whether a touch drag or a fling.
        userScrolling = scrollState != SCROLL_STATE_IDLE;
        ListAdapter adapter = getAdapter();
        // Only the change from scrolling to idle notifies, and only for a BaseAdapter; other
        // adapters are not refreshed here.
        if (wasScrolling && !userScrolling && adapter instanceof android.widget.BaseAdapter) {
            ((android.widget.BaseAdapter) adapter).notifyDataSetChanged();
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }
}
