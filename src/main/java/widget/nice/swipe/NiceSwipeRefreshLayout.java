package widget.nice.swipe;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/**
 * A MultiSwipeRefreshLayout that asks its NiceRefreshListener for the first page on a pull (or
 * startRefresh) and for the next page when the list is scrolled to its last rows. One load runs at
 * a time: isBusy while a refresh or a page load is under way.
 */
public class NiceSwipeRefreshLayout extends MultiSwipeRefreshLayout implements SwipeRefreshLayout.OnRefreshListener {

    public interface NiceRefreshListener {
        void onRefresh();

        void onLoadMore();
    }

    /**
     * A loaded result, handed to onData by loadData.
     */
    public abstract static class DataCallback<T> {
        private final T data;

        public DataCallback(T data) {
            this.data = data;
        }

        protected abstract void onData(T bean);
    }

    private static final int PRELOAD_ROWS = 2;

    private NiceRefreshListener refreshListener;
    /**
     * A list not loaded yet is in its first refresh, also while a page holds that load back (the
     * people page until its location guide returns).
     */
    private boolean pullRefreshing = true;
    private boolean loadingMore;
    private boolean loadMoreEnabled = true;

    public NiceSwipeRefreshLayout(Context context) {
        this(context, null);
    }

    public NiceSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnRefreshListener(this);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView rv, int dx, int dy) {
                if (dy > 0) {
                    checkLoadMore();
                }
            }
        });
    }

    public void setNiceRefreshListener(NiceRefreshListener listener) {
        this.refreshListener = listener;
    }

    public void setLoadMoreEnabled(boolean enabled) {
        this.loadMoreEnabled = enabled;
    }

    public void startRefresh() {
        setRefreshing(true);
        onRefresh();
    }

    @Override
    public void onRefresh() {
        pullRefreshing = true;
        loadingMore = false;
        if (refreshListener != null) {
            refreshListener.onRefresh();
        }
    }

    public void stopRefresh() {
        pullRefreshing = false;
        loadingMore = false;
        setRefreshing(false);
    }

    /**
     * Ends the first-page load; the list is shown.
     */
    public void finishLoading() {
        stopRefresh();
        loadMoreEnabled = true;
        setViewStatus(ViewStatus.Normal);
    }

    /**
     * Ends a page load that brought rows.
     */
    public void showContent() {
        stopRefresh();
        setViewStatus(ViewStatus.Normal);
    }

    /**
     * Ends a page load that brought nothing: there is no next page.
     */
    public void showEmpty() {
        stopRefresh();
        loadMoreEnabled = false;
    }

    public <T> void loadData(DataCallback<T> callback) {
        callback.onData(callback.data);
    }

    public boolean isPullRefreshing() {
        return pullRefreshing;
    }

    public boolean isLoadingMore() {
        return loadingMore;
    }

    public boolean isBusy() {
        return pullRefreshing || loadingMore;
    }

    @Override
    protected void onFailedViewClick() {
        if (!isBusy()) {
            startRefresh();
        }
    }

    private void checkLoadMore() {
        RecyclerView.Adapter adapter = recyclerView.getOutAdapter();
        if (!loadMoreEnabled || isBusy() || refreshListener == null || adapter == null || adapter.getItemCount() == 0
                || !(recyclerView.getLayoutManager() instanceof LinearLayoutManager)) {
            return;
        }
        int lastVisible = ((LinearLayoutManager) recyclerView.getLayoutManager()).findLastVisibleItemPosition();
        int lastRow = recyclerView.getHeaderCount() + adapter.getItemCount() - 1;
        if (lastVisible != RecyclerView.NO_POSITION && lastVisible >= lastRow - PRELOAD_ROWS) {
            loadingMore = true;
            refreshListener.onLoadMore();
        }
    }
}
