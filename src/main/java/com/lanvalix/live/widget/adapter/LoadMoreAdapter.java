/*
 * Delegates every real row to the wrapped adapter and adds one footer row at the position equal to
 * the wrapped count. An observer forwards the wrapped adapter's changes, adjusted for the footer
 * appearing or vanishing. Binding the footer sets loading and posts onLoadMore. loading stays set
 * until finishLoadMore or enableLoadMore clears it, so rebinding the footer does not ask for the
 * page twice.
 */
package com.lanvalix.live.widget.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

/**
 * Wraps a list adapter with a load-more row at its end: while loading more is enabled and the list
 * has rows the row shows, and showing it asks the listener for the next page (once, until
 * finishLoadMore).
 */
public class LoadMoreAdapter extends RecyclerView.Adapter {

    public interface LoadMoreListener {
        void onLoadMore();
    }

    /**
     * The wrapped adapter must not use this value as one of its own view types, because
     * onCreateViewHolder checks for it before delegating.
     */
    private static final int TYPE_LOAD_MORE = Integer.MIN_VALUE + 1;

    private final LayoutInflater inflater;
    private final RecyclerView.Adapter adapter;
    private final LoadMoreListener listener;
    private final int loadMoreLayout;
    private boolean loadMoreEnabled;
    private boolean loading;

    public LoadMoreAdapter(Context context, RecyclerView.Adapter adapter, LoadMoreListener listener, int loadMoreLayout, boolean loadMoreEnabled) {
        this.inflater = LayoutInflater.from(context);
        this.adapter = adapter;
        this.listener = listener;
        this.loadMoreLayout = loadMoreLayout;
        this.loadMoreEnabled = loadMoreEnabled;
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                notifyItemRangeChanged(positionStart, itemCount);
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                // When the inserted rows are all the rows there are, the list was empty and had no
                // footer, so the footer appears as well: inserting 5 into an empty list with
                // loading enabled reports 6 inserted.
                notifyItemRangeInserted(positionStart, itemCount + (loadMoreEnabled && itemCount > 0 && adapter.getItemCount() == itemCount ? 1 : 0));
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                // A removal that empties the wrapped list also takes the footer away: removing the
                // last 3 rows reports 4 removed.
                notifyItemRangeRemoved(positionStart, itemCount + (loadMoreEnabled && itemCount > 0 && adapter.getItemCount() == 0 ? 1 : 0));
            }

            @Override
            public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                // Moves are not mapped position by position; a full refresh keeps the footer in
                // place.
                notifyDataSetChanged();
            }
        });
    }

    public void enableLoadMore() {
        loading = false;
        if (!loadMoreEnabled) {
            loadMoreEnabled = true;
            // With no rows the footer stays hidden, so nothing is inserted; when shown, it goes at
            // the current wrapped count.
            if (adapter.getItemCount() > 0) {
                notifyItemInserted(adapter.getItemCount());
            }
        }
    }

    /**
     * The page asked for came; with hasMore the row stays for the next one, else it goes.
     */
    public void finishLoadMore(boolean hasMore) {
        loading = false;
        if (loadMoreEnabled && !hasMore) {
            loadMoreEnabled = false;
            // The footer sits at the wrapped count, so after 20 rows the removal is at position
            // 20.
            notifyItemRemoved(adapter.getItemCount());
        }
    }

    @Override
    public int getItemCount() {
        // The footer is counted only when loading is enabled and the wrapped list is not empty: 20
        // rows give 21, and 0 rows give 0.
        return adapter.getItemCount() + (loadMoreEnabled && adapter.getItemCount() > 0 ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        // The footer is last, so every other position maps to the wrapped adapter unchanged.
        return position == adapter.getItemCount() ? TYPE_LOAD_MORE : adapter.getItemViewType(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_LOAD_MORE) {
            return new RecyclerView.ViewHolder(inflater.inflate(loadMoreLayout, parent, false)) {
            };
        }
        return adapter.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (getItemViewType(position) != TYPE_LOAD_MORE) {
            adapter.onBindViewHolder(holder, position);
        } else if (!loading) {
            // loading is set before posting, so a rebind of the footer before the page arrives
            // does not post again.
            loading = true;
            // not while the list lays out its rows
            holder.itemView.post(new Runnable() {
                @Override
                public void run() {
                    listener.onLoadMore();
                }
            });
        }
    }
}
