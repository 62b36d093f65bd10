/*
 * Lays out up to nine feed images in a fixed-size grid: one large cell, a two-column grid for two
 * or four images, or three columns otherwise. Callers first add placeholder image views with
 * addPlaceholders, then bindImages or bindFeed fills, locks or hides them. During measuring, each
 * visible child gets a cell size and an offset stored on the child; layout then passes zeros and
 * each child positions itself from those offsets. Locked feeds load blurred images and draw a
 * centered lock icon.
 */
package com.lanvalix.md.feed.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.lanvalix.MimiApplication;
import com.lanvalix.R;
import com.lanvalix.common.util.Utils;
import com.lanvalix.data.feed.model.MDFeedInfo;
import com.lanvalix.image.loader.ImageLoader2;
import com.lanvalix.image.utils.DisplayOptions;
import com.lanvalix.image.widget.MicoImageView;
import com.lanvalix.md.user.display.AvatarLoader;
import com.lanvalix.md.base.ui.ActivityToolbarUtils;
import com.lanvalix.md.feed.utils.FeedShowHelper;
import com.lanvalix.model.image.ImageSourceType;
import com.lanvalix.tools.ResourceUtils;

import java.util.List;

/**
 * 即刻图片九宫格,固定大小
 *
 */
public class MDFixGridLayout extends ViewGroup {
    private static final int GRID_SPACING;
    private static final int LOCK_ICON_SIZE;

    static {
        GRID_SPACING = Math.round(ResourceUtils.dpToPx(3.0F));
        LOCK_ICON_SIZE = ResourceUtils.dpToPxInt(40.0F);
    }

    public MDFixGridLayout(Context context) {
        super(context);
    }

    public MDFixGridLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MDFixGridLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Height follows the row count, (childCount - 1) / columnCount + 1, plus one spacing gap
     * between rows; e.g. five visible children in three columns give (5 - 1) / 3 = 1, so two rows:
     * 2 * cellSize + GRID_SPACING. Zero children give zero height.
     */
    private static int gridHeight(int childCount, int columnCount, int cellSize) {
        if (childCount == 0) {
            return 0;
        }
        switch ((childCount - 1) / columnCount) {
            case 0: {
                return cellSize;
            }
            case 1: {
                return 2 * cellSize + GRID_SPACING;
            }
            case 2: {
                return 3 * cellSize + 2 * GRID_SPACING;
            }
            default: {
                return cellSize;
            }
        }

    }

    /**
     * One column uses a fixed 188 dp cell; two or three columns split the width minus the gaps,
     * e.g. a width of 306 px with 6 px spacing in three columns gives (306 - 12) / 3 = 98 px.
     */
    private static int cellSize(int width, int columnCount) {
        switch (columnCount) {
            case 1: {
                return ResourceUtils.dpToPxInt(188.0F);
            }
            case 2: {
                return (width - GRID_SPACING) / 2;
            }
            case 3: {
                return (width - 2 * GRID_SPACING) / 3;
            }
            default: {
                return 0;
            }
        }
    }

    /**
     * One image takes one column, two or four take two columns, and every other count, including
     * zero, uses three columns.
     */
    private static int columnCount(int childCount) {
        switch (childCount) {
            case 1: {
                return 1;
            }
            case 2:
            case 4: {
                return 2;
            }
            default: {
                return 3;
            }
        }
    }

    /**
     * Computes a child's cell origin and measures it exactly to the cell size; the view is not
     * moved here, because the offsets are applied later in LockableImageView.layout.
     */
    private static void layoutChild(int width, LockableImageView child, int columnCount, int cellSize, int index, int measureSize) {
        int x;
        int y;
        switch (columnCount) {
            case 1: {
                x = 0;
                y = 0;
                break;
            }
            case 2: {
                x = index % 2 == 1 ? (width - cellSize) : 0;
                y = index / 2 == 1 ? (cellSize + GRID_SPACING) : 0;
                break;
            }
            case 3: {
                // Columns 0, 1 and 2 land at 0, (width - cellSize) / 2 and width - cellSize, so
                // any rounding leftover is shared between the two gaps.
                x = index % 3 * (width - cellSize) / 2;
                y = index / 3 * (cellSize + GRID_SPACING);
                break;
            }
            default: {
                x = 0;
                y = 0;
                break;
            }
        }
        // In right-to-left layouts the x origin is mirrored, so the first image sits at the right
        // edge.
        child.offsetX = ActivityToolbarUtils.isRtl(MimiApplication.getAppContext()) ? (width - x - cellSize) : x;
        child.offsetY = y;
        child.measure(measureSize, measureSize);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int childCount = getChildCount();
        if (childCount > 0) {
            // Column count comes from all children while height uses only the visible ones; nine
            // placeholders with five images keep three columns and take two rows.
            int columnCount = MDFixGridLayout.columnCount(childCount);
            int cellSize = MDFixGridLayout.cellSize(width, columnCount);
            int measureSize = MeasureSpec.makeMeasureSpec(cellSize, MeasureSpec.EXACTLY);
            int count = 0;
            for (int i = 0; i < childCount; i++) {
                View v = getChildAt(i);
                // Counting stops at the first child that is not shown; binding hides only the
                // trailing views past the end of the list, so the visible children form a prefix.
                if (v.isShown()) {
                    count++;
                    MDFixGridLayout.layoutChild(width, (LockableImageView) v, columnCount, cellSize, i, measureSize);
                    continue;
                }
                break;
            }
            setMeasuredDimension(width, gridHeight(count, columnCount, cellSize));
        } else {
            // With no children the height spec 0 is an unspecified spec of size 0, so the default
            // measure falls back to the minimum height.
            super.onMeasure(widthMeasureSpec, 0);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // children place themselves at the offsets computed in onMeasure
        int n = getChildCount();
        for (int i = 0; i < n; i++) {
            View child = getChildAt(i);
            // These bounds are ignored by LockableImageView.layout, which uses the offsets and
            // measured size from the last onMeasure instead.
            child.layout(0, 0, 0, 0);
        }
    }

    public void addPlaceholders(int imageCount) {
        // Runs only on an empty grid: existing children or a non-positive count leave the grid
        // unchanged, so a reused grid keeps its views.
        if (getChildCount() > 0 || imageCount <= 0) {
            return;
        }
        // Counts from one to four are kept; any larger count becomes nine placeholders, and the
        // unused ones are hidden later by binding.
        if (imageCount > 9 || imageCount > 4) {
            imageCount = 9;
        }
        Context context = getContext();
        for (int i = 0; i < imageCount; i++) {
            addView(new LockableImageView(context));
        }
    }

    public void bindImages(List<String> imageList, MDFeedInfo feedInfo, View.OnClickListener listener, String fid) {
        if (Utils.isEmptyCollection(imageList)) {
            return;
        }

        boolean locked = FeedShowHelper.isLimitShow(feedInfo);
        int count = getChildCount();
        int size = imageList.size();
        for (int i = 0; i < count; i++) {
            LockableImageView v = (LockableImageView) getChildAt(i);
            // With exactly one child, that child gets the first image as a single-image load and
            // the loop ends; the rest of the list is not used.
            if (count == 1) {
                v.setVisibility(View.VISIBLE);
                String imageUrl = imageList.get(i);
                AvatarLoader.setPicClickListener(v, imageList, imageUrl, listener, fid);
                v.setLocked(locked);
                if (locked) {
                    ImageLoader2.loadLargeBlurredImage(imageUrl, ImageSourceType.MOMENT_SINGLE, DisplayOptions.lockedBlurOptions, v);
                } else {
                    ImageLoader2.loadImageWithType(imageUrl, ImageSourceType.MOMENT_SINGLE, v);
                }
                return;
            }
            // Children beyond the list are set GONE, which also ends the visible prefix counted in
            // onMeasure.
            if (i < size) {
                v.setVisibility(View.VISIBLE);
                String imageUrl = imageList.get(i);
                AvatarLoader.setPicClickListener(v, imageList, imageUrl, listener, fid);
                v.setLocked(locked);
                if (locked) {
                    ImageLoader2.loadLargeBlurredImage(imageUrl, ImageSourceType.MOMENT_MULTI, DisplayOptions.lockedBlurOptions, v);
                } else {
                    ImageLoader2.loadImageWithType(imageUrl, ImageSourceType.MOMENT_MULTI, v);
                }
            } else {
                v.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Binds the same way as bindImages but takes the image ids from the feed itself and sets no
     * click listener; a missing feed or empty id list leaves the views unchanged.
     */
    public void bindFeed(MDFeedInfo feedInfo) {
        if (Utils.isNull(feedInfo)) {
            return;
        }

        List<String> fids = feedInfo.getFids();
        if (Utils.isEmptyCollection(fids)) {
            return;
        }
        boolean locked = FeedShowHelper.isLimitShow(feedInfo);
        int count = getChildCount();
        int size = fids.size();
        for (int i = 0; i < count; i++) {
            LockableImageView v = (LockableImageView) getChildAt(i);
            if (count == 1) {
                v.setVisibility(View.VISIBLE);
                String imageUrl = fids.get(i);
                v.setLocked(locked);
                if (locked) {
                    ImageLoader2.loadLargeBlurredImage(imageUrl, ImageSourceType.MOMENT_SINGLE, DisplayOptions.lockedBlurOptions, v);
                } else {
                    ImageLoader2.loadImageWithType(imageUrl, ImageSourceType.MOMENT_SINGLE, v);
                }
                return;
            }
            if (i < size) {
                v.setVisibility(View.VISIBLE);
                String imageUrl = fids.get(i);
                v.setLocked(locked);
                if (locked) {
                    ImageLoader2.loadLargeBlurredImage(imageUrl, ImageSourceType.MOMENT_MULTI, DisplayOptions.lockedBlurOptions, v);
                } else {
                    ImageLoader2.loadImageWithType(imageUrl, ImageSourceType.MOMENT_MULTI, v);
                }
            } else {
                v.setVisibility(View.GONE);
            }
        }

    }

    /**
     * Image cell that positions itself from offsets set during measurement and can draw a lock
     * icon over its content.
     */
    private static class LockableImageView extends MicoImageView {

        private int offsetX;
        private int offsetY;
        /**
         * Non-null exactly while the view is locked; onDraw uses it as the signal to draw the
         * icon.
         */
        private Drawable lockDrawable;

        public LockableImageView(Context context) {
            super(context);
            setScaleType(ImageView.ScaleType.CENTER_CROP);
            setClickable(true);
        }

        /**
         * The bitmap is decoded only when going from unlocked to locked; staying locked reuses it,
         * and unlocking drops it and redraws.
         */
        public void setLocked(boolean locked) {
            if (Utils.isNotNull(lockDrawable)) {
                if (!locked) {
                    lockDrawable = null;
                    invalidate();
                }
                return;
            }
            if (locked) {
                Resources resources = getResources();
                Bitmap bitmap = BitmapFactory.decodeResource(resources, R.drawable.ic_moment_lockpic_40dp);
                lockDrawable = new BitmapDrawable(resources, bitmap);
            }
        }

        @Override
        public void layout(int l, int t, int r, int b) {
            super.layout(offsetX, offsetY, offsetX + getMeasuredWidth(), offsetY + getMeasuredHeight());
        }

        @Override
        protected void onDraw(Canvas canvas) {
            super.onDraw(canvas);
            if (Utils.isNotNull(lockDrawable)) {
                Rect rect = lockDrawable.getBounds();
                // Centers a LOCK_ICON_SIZE square; e.g. a 200 px cell and a 120 px icon give left
                // = top = 40.
                int left = (getWidth() - LOCK_ICON_SIZE) / 2;
                int top = (getHeight() - LOCK_ICON_SIZE) / 2;
                rect.set(left, top, left + LOCK_ICON_SIZE, top + LOCK_ICON_SIZE);
                lockDrawable.setBounds(rect);
                lockDrawable.draw(canvas);
            }
        }
    }
}
