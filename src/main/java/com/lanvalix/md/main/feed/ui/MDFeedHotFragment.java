/*
 * Loads hot moments through FeedApi in pages of 20 and puts them in the adapter when the answer
 * event comes back. A pull to refresh asks for page 1, and load more asks for the page after the
 * last one received. The page number changes only on a successful answer.
 */
package com.lanvalix.md.main.feed.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.lanvalix.R;
import com.lanvalix.md.feed.adapter.FeedAdapter;
import com.lanvalix.md.main.ui.BaseListFragment;
import com.lanvalix.net.api.FeedApi;
import com.lanvalix.net.handler.HotFeedsHandler;
import com.squareup.otto.Subscribe;

import widget.md.view.swiperefresh.RecyclerSwipeLayout;

/**
 * The moments page of the home and feed tabs: the hot moments, newest first, a page at a time.
 */
public class MDFeedHotFragment extends BaseListFragment implements RecyclerSwipeLayout.RefreshListener {

    private RecyclerSwipeLayout feedLayout;
    private FeedAdapter adapter;
    /**
     * The last page received; it stays 1 until a later page arrives.
     */
    private int page = 1;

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
    protected void startLoad() {
        // Called by BaseListFragment the first time the page is shown.
        feedLayout.startRefresh();
    }

    @Override
    public void onRefresh() {
        FeedApi.loadHotFeeds(getPageTag(), 1, 20);
    }

    @Override
    public void onLoadMore() {
        // For example, after pages 1 and 2 have come, page is 2 and this asks for page 3.
        FeedApi.loadHotFeeds(getPageTag(), page + 1, 20);
    }

    @Subscribe
    public void onHotFeedsResult(HotFeedsHandler.Result result) {
        if (!result.isSenderEqualTo(getPageTag())) {
            return;
        }
        if (!result.flag) {
            // Taken for a failed refresh too; any failed answer leaves the list and the page
            // number as they were.
            feedLayout.loadMoreFailed();
        } else if (result.page > 1 && result.feeds.isEmpty()) {
            feedLayout.showNoMoreData();
        } else {
            // the page moves on only when it came, so a failed one is asked for again
            page = result.page;
            feedLayout.finishLoading();
            // The second argument is true only for pages after the first.
            adapter.updateDatas(result.feeds, result.page > 1);
        }
        // Checked after every answer, so the empty view follows the adapter's content.
        feedLayout.showEmptyView(adapter.isEmptyData());
    }
}
