package com.lanvalix.md.main.feed.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.lanvalix.R;
import com.lanvalix.md.feed.adapter.FeedAdapter;
import com.lanvalix.md.main.ui.BaseListFragment;

import widget.md.view.swiperefresh.RecyclerSwipeLayout;

/**
 * The moments page of the home and feed tabs. No feed list reaches this program, so the page shows
 * its empty state.
 */
public class MDFeedHotFragment extends BaseListFragment implements RecyclerSwipeLayout.RefreshListener {

    private RecyclerSwipeLayout feedLayout;
    private FeedAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.layout_recycler_swipe_refresh;
    }

    @Override
    protected void initViews(View view, LayoutInflater inflater, Bundle savedInstanceState) {
        feedLayout = (RecyclerSwipeLayout) view.findViewById(R.id.id_swipe_recycler_layout);
        feedLayout.setIRefreshListener(this);
        adapter = new FeedAdapter(getContext());
        feedLayout.getRecyclerView().setAdapter(adapter);
        feedLayout.inflateEmptyView(R.layout.md_layout_empty_feed);
        feedLayout.showEmptyView(adapter.isEmptyData());
    }

    @Override
    public void onRefresh() {
        feedLayout.finishLoading();
        feedLayout.showEmptyView(adapter.isEmptyData());
    }

    @Override
    public void onLoadMore() {
        feedLayout.showNoMoreData();
    }
}
