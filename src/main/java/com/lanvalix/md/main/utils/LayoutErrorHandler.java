package com.lanvalix.md.main.utils;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.lanvalix.R;

import widget.md.view.swiperefresh.RecyclerSwipeLayout;

/**
 * The error state of the list screens.
 */
public class LayoutErrorHandler {

    /**
     * A result that could not be shown: the load ends as failed, and an empty list shows the error
     * view.
     */
    public static void handle(RecyclerSwipeLayout layout) {
        if (layout == null) {
            return;
        }
        layout.loadMoreFailed();
        RecyclerView.Adapter adapter = layout.getRecyclerView().getOutAdapter();
        if (adapter == null || adapter.getItemCount() == 0) {
            layout.showErrorView(true);
        }
    }

    /**
     * The network error view, whose refresh button calls the listener.
     */
    public static void setupErrorView(RecyclerSwipeLayout layout, View.OnClickListener retryListener) {
        View errorView = layout.inflateErrorView(R.layout.layout_load_network_error);
        errorView.findViewById(R.id.id_load_refresh).setOnClickListener(retryListener);
    }
}
