/*
 * Switches a feed screen's header between two styles as the list scrolls, and starts visible video
 * playback when scrolling stops. onScrolled compares the bottom of an anchor view with a threshold
 * of the cover height plus 56 dp. Past it, the tab bar is hidden and the cover, toolbar and status
 * views turn transparent with a white title and icon; otherwise the gray and white backgrounds,
 * dark style and tab bar return. The collapsed flag records which style is applied, so each switch
 * runs once per crossing.
 */
package com.lanvalix.md.feed.view;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.SparseArray;
import android.view.View;

import com.lanvalix.BaseActivity;
import com.lanvalix.MimiApplication;
import com.lanvalix.R;
import com.lanvalix.common.util.Utils;
import com.lanvalix.md.base.ui.ActivityToolbarUtils;
import com.lanvalix.md.feed.adapter.FeedAdapter;
import com.lanvalix.md.main.utils.DrawableTints;
import com.lanvalix.shortvideo.mediaplayer.VideoPlayerUtils;
import com.lanvalix.tools.ResourceUtils;

import java.lang.ref.WeakReference;

import widget.md.view.swiperefresh.ExtendRecyclerView;

public class ToolbarScrollListener extends RecyclerView.OnScrollListener {
    private int scrollThreshold;
    /**
     * Held weakly so the listener does not keep a finished activity alive; styling is skipped once
     * it has been collected.
     */
    private WeakReference<BaseActivity> activityRef;
    private View coverView;
    private View tabView;
    private View anchorView;
    private Toolbar toolbar;
    private View statusView;

    private Drawable grayDrawable;
    private Drawable whiteDrawable;
    private Drawable transparentDrawable;

    private boolean collapsed = false;
    private SparseArray<Drawable> iconCache;

    public ToolbarScrollListener(BaseActivity activity, View cover, View tab, View slide, Toolbar bar, View status) {
        grayDrawable = new ColorDrawable(ResourceUtils.getColor(R.color.colorEEEEEE));
        whiteDrawable = new ColorDrawable(0xFFFFFFFF);
        transparentDrawable = new ColorDrawable(0x00000000);

        iconCache = new SparseArray<>();

        activityRef = new WeakReference<>(activity);
        coverView = cover;
        tabView = tab;
        anchorView = slide;
        toolbar = bar;
        statusView = status;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        switch (newState) {
            case RecyclerView.SCROLL_STATE_IDLE:
                // When scrolling settles and auto-play is allowed, the adapter starts video in the
                // visible items; the list must be an ExtendRecyclerView wrapping a FeedAdapter.
                if (VideoPlayerUtils.canAutoPlay(MimiApplication.getAppContext())) {
                    ExtendRecyclerView view = (ExtendRecyclerView) recyclerView;
                    FeedAdapter adapter = (FeedAdapter) view.getOutAdapter();
                    adapter.playVisibleVideo(view);
                }
                break;
        }
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        try {
            // Computed lazily on a scroll because the cover has a measured height only after
            // layout; e.g. a 300 px cover plus 56 dp at 3 px per dp gives 468.
            if (scrollThreshold <= 0) {
                scrollThreshold = (int) (coverView.getMeasuredHeight() + ResourceUtils.dpToPx(56.0F));
            }

            if (anchorView.isShown() && anchorView.getBottom() > scrollThreshold) {
                if (!collapsed) {
                    BaseActivity activity = activityRef.get();
                    // Returning before setting collapsed lets the switch be retried on a later
                    // scroll.
                    if (Utils.isNull(activity)) {
                        return;
                    }
                    collapsed = true;
                    tabView.setVisibility(View.GONE);
                    toolbar.setTitleTextColor(0xFFFFFFFF);
                    ActivityToolbarUtils.setLightStyle(toolbar, activity);
                    ViewCompat.setBackground(coverView, transparentDrawable);
                    ViewCompat.setBackground(toolbar, transparentDrawable);
                    ViewCompat.setBackground(statusView, transparentDrawable);
                    toolbar.setOverflowIcon(DrawableTints.getCachedDrawable(R.drawable.ic_title_camera_white, iconCache));
                }
            } else {
                // Nothing to undo while the transparent style is not applied.
                if (!collapsed) {
                    return;
                }

                BaseActivity activity = activityRef.get();
                if (Utils.isNull(activity)) {
                    return;
                }

                collapsed = false;
                tabView.setVisibility(View.VISIBLE);
                toolbar.setTitleTextColor(0xFF000000);
                ActivityToolbarUtils.setDarkStyle(toolbar, activity);
                ViewCompat.setBackground(coverView, grayDrawable);
                ViewCompat.setBackground(toolbar, whiteDrawable);
                ViewCompat.setBackground(statusView, whiteDrawable);
                toolbar.setOverflowIcon(DrawableTints.getCachedDrawable(R.drawable.ic_title_camera_gray, iconCache));
            }
        } catch (Throwable e) {
            // Any failure resets the threshold, so it is recomputed from the cover height on the
            // next scroll.
            scrollThreshold = 0;
        }
    }
}
