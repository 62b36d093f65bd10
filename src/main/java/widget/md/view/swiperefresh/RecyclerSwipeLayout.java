/*
 * Builds a FrameLayout that holds an ExtendRecyclerView with a fixed footer TextView and up to
 * three inflated state views, and makes that frame the refresh layout's only child. A pull or
 * startRefresh resets the load-more flags and calls refreshListener.onRefresh. Each scroll runs
 * checkLoadMore, which posts startLoadMore once the last visible row is within preLoadPosition
 * rows of the end; startLoadMore shows the loading footer and calls onLoadMore. Until the caller
 * ends the load with finishLoading, finishRefresh, showNoMoreData or loadMoreFailed, loadingMore
 * stays set and no further page is asked for.
 */
package widget.md.view.swiperefresh;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.lanvalix.R;
import com.lanvalix.tools.ResourceUtils;

/**
 * Pull-to-refresh list with load-more and three state views (empty, error, no permission) laid
 * over the list. The RefreshListener is asked for a refresh by a pull or startRefresh, and for the
 * next page when the list scrolls to within preLoadPosition rows of its end.
 */
public class RecyclerSwipeLayout extends SwipeRefreshLayout implements SwipeRefreshLayout.OnRefreshListener {

    /**
     * onRefresh is reached through this class's onRefresh; onLoadMore is reached only through
     * startLoadMore.
     */
    public interface RefreshListener {
        void onRefresh();

        void onLoadMore();
    }

    /**
     * The list's vertical scrolls, by how far they went.
     */
    public interface ScrollListener {
        void onScrolled(int dy);
    }

    /**
     * The list and the state views are stacked in this frame, and later children draw over the
     * list.
     */
    private final FrameLayout contentLayout;
    private final ExtendRecyclerView recyclerView;
    private final TextView footerView;
    private View emptyView;
    private View errorView;
    private View permissionView;

    private RefreshListener refreshListener;
    private ScrollListener scrollListener;
    /**
     * When null, the footer keeps the string resource text set in showNoMoreData.
     */
    private String noMoreText;
    /**
     * Defaults to 0, so a page is asked for only once the very last row is visible.
     */
    private int preLoadPosition;
    private boolean loadMoreEnabled = true;
    /**
     * Set before a page is requested and cleared by every finishing method; while true, no further
     * page is started.
     */
    private boolean loadingMore;
    /**
     * Only onRefresh clears this, so after the last page, scrolling asks for nothing until the
     * next refresh.
     */
    private boolean noMoreData;

    public RecyclerSwipeLayout(Context context) {
        this(context, null);
    }

    public RecyclerSwipeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        contentLayout = new FrameLayout(context);
        recyclerView = new ExtendRecyclerView(context);
        recyclerView.setId(R.id.id_recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        contentLayout.addView(recyclerView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        // The refresh layout sees only this frame, which is why canChildScrollUp is overridden to
        // look at the inner list.
        addView(contentLayout, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        footerView = new TextView(context);
        footerView.setGravity(Gravity.CENTER);
        footerView.setMinHeight(ResourceUtils.dpToPx(44));
        footerView.setVisibility(View.GONE);
        footerView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // a failed page is asked again by tapping the footer
                if (!loadingMore && !noMoreData && !isRefreshing()) {
                    startLoadMore();
                }
            }
        });
        // The footer is handed to the list rather than to contentLayout, so it scrolls with the
        // rows.
        recyclerView.setFixedFooterView(footerView);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView rv, int dx, int dy) {
                if (scrollListener != null) {
                    scrollListener.onScrolled(dy);
                }
                // This runs on every scroll event in either direction, including dy of 0 during
                // layout.
                checkLoadMore();
            }
        });
        setOnRefreshListener(this);
    }

    public ExtendRecyclerView getRecyclerView() {
        return recyclerView;
    }

    public void setIRefreshListener(RefreshListener listener) {
        this.refreshListener = listener;
    }

    /**
     * Load-more starts when the last visible row is within this many rows of the end.
     */
    public void setScrollListener(ScrollListener scrollListener) {
        this.scrollListener = scrollListener;
    }

    /**
     * A rank list ends with its own words instead of the usual no-more footer.
     */
    public void setRankType(boolean isRank, String noMoreText) {
        this.noMoreText = isRank ? noMoreText : null;
    }

    /**
     * Example: with no headers, 10 items and a value of 2, the last item is at position 9, so a
     * load starts once the last visible position reaches 7.
     */
    public void setPreLoadPosition(int preLoadPosition) {
        this.preLoadPosition = preLoadPosition;
    }

    public void setLoadMoreEnabled(boolean enabled) {
        this.loadMoreEnabled = enabled;
    }

    public void setRefreshEnabled(boolean enabled) {
        setEnabled(enabled);
    }

    /**
     * Shows the refresh spinner and asks the listener for the first page.
     */
    public void startRefresh() {
        // A programmatic setRefreshing(true) does not notify the OnRefreshListener, so onRefresh
        // is called directly.
        setRefreshing(true);
        onRefresh();
    }

    @Override
    public void onRefresh() {
        // Clearing both flags lets a refreshed list load pages again after showNoMoreData. A
        // load-more that is already posted sees loadingMore false and does nothing.
        noMoreData = false;
        loadingMore = false;
        setFooter(0);
        if (refreshListener != null) {
            refreshListener.onRefresh();
        }
    }

    public boolean isLoadingMore() {
        return loadingMore;
    }

    /**
     * Ends a refresh or a page load without a result to show.
     */
    public void finishLoading() {
        // noMoreData is left as it is, so the end of a list stays ended until the next refresh.
        setRefreshing(false);
        loadingMore = false;
        setFooter(0);
    }

    /**
     * Ends the refresh, then runs the update that shows its result.
     */
    public void finishRefresh(Runnable update) {
        finishLoading();
        if (update != null) {
            update.run();
        }
    }

    public void showNoMoreData() {
        setRefreshing(false);
        loadingMore = false;
        noMoreData = true;
        // The resource text is set first, and a rank list's own text then replaces it.
        setFooter(R.string.string_load_no_more);
        if (noMoreText != null) {
            footerView.setText(noMoreText);
        }
    }

    public void loadMoreFailed() {
        setRefreshing(false);
        loadingMore = false;
        // noMoreData stays false, so tapping the footer or scrolling again asks for the same page.
        setFooter(R.string.string_load_more_failed);
    }

    public View inflateEmptyView(int layoutId) {
        // Each call replaces the earlier view of the same kind, and the new view starts hidden.
        emptyView = inflateState(emptyView, layoutId);
        return emptyView;
    }

    public View inflateErrorView(int layoutId) {
        errorView = inflateState(errorView, layoutId);
        return errorView;
    }

    public View inflatePermissionView(int layoutId) {
        permissionView = inflateState(permissionView, layoutId);
        return permissionView;
    }

    public void showEmptyView(boolean show) {
        showState(emptyView, show);
    }

    public void showErrorView(boolean show) {
        showState(errorView, show);
    }

    public void showPermissionView(boolean show) {
        showState(permissionView, show);
    }

    /**
     * Hides the state views and shows the list.
     */
    public void showContent() {
        showState(null, false);
    }

    private View inflateState(View old, int layoutId) {
        if (old != null) {
            contentLayout.removeView(old);
        }
        // Passing the parent without attaching it gives the view FrameLayout params from its
        // layout; the view is added explicitly after it is hidden.
        View view = LayoutInflater.from(getContext()).inflate(layoutId, contentLayout, false);
        view.setVisibility(View.GONE);
        contentLayout.addView(view);
        return view;
    }

    private void showState(View state, boolean show) {
        // With show false, shown is null, so every state view is hidden and the list is shown, not
        // only the given view.
        View shown = show ? state : null;
        for (View view : new View[]{emptyView, errorView, permissionView}) {
            if (view != null) {
                view.setVisibility(view == shown ? View.VISIBLE : View.GONE);
            }
        }
        recyclerView.setVisibility(shown == null ? View.VISIBLE : View.GONE);
    }

    @Override
    public boolean canChildScrollUp() {
        // A hidden list reports that it cannot scroll up, so a pull over a state view still
        // refreshes.
        return recyclerView.getVisibility() == View.VISIBLE && recyclerView.canScrollVertically(-1);
    }

    private void checkLoadMore() {
        if (!loadMoreEnabled || loadingMore || noMoreData || isRefreshing() || refreshListener == null
                || recyclerView.getOutItemCount() == 0) {
            return;
        }
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        // findLastVisibleItemPosition exists only on LinearLayoutManager and its subclasses.
        if (!(manager instanceof LinearLayoutManager)) {
            return;
        }
        int lastVisible = ((LinearLayoutManager) manager).findLastVisibleItemPosition();
        // List positions count the headers first. Example: with 1 header, 20 items and
        // preLoadPosition 3, lastItem is 20 and a load starts at lastVisible 17.
        int lastItem = recyclerView.getHeaderCount() + recyclerView.getOutItemCount() - 1;
        if (lastVisible != RecyclerView.NO_POSITION && lastVisible >= lastItem - preLoadPosition) {
            // onScrolled also comes in a layout pass: the page is asked for after it
            loadingMore = true;
            // loadingMore is already true, so later scroll events in the same pass post nothing
            // more.
            post(new Runnable() {
                @Override
                public void run() {
                    // The posted request is dropped if a refresh started, or a finishing method
                    // ran, before it executed.
                    if (loadingMore && !isRefreshing()) {
                        startLoadMore();
                    }
                }
            });
        }
    }

    private void startLoadMore() {
        loadingMore = true;
        setFooter(R.string.string_loading_more);
        refreshListener.onLoadMore();
    }

    private void setFooter(int textId) {
        // A text id of 0 means no footer.
        if (textId == 0) {
            footerView.setVisibility(View.GONE);
        } else {
            footerView.setText(textId);
            footerView.setVisibility(View.VISIBLE);
        }
    }
}
