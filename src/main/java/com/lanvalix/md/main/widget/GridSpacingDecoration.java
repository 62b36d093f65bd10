package com.lanvalix.md.main.widget;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.lanvalix.md.base.ui.LayoutDirectionUtils;

import widget.nice.rv.NiceRecyclerView;

/**
 * Gaps of a grid list: spacing between the columns (shared so every cell is as wide), and a
 * vertical spacing above every row but the first.
 */
public class GridSpacingDecoration extends NiceRecyclerView.NiceItemDecoration {

    private final int spanCount;
    private final int spacing;
    private final boolean isRtl;
    private int verticalSpacing;

    public GridSpacingDecoration(Context context, int spanCount, int spacing) {
        this.spanCount = spanCount;
        this.spacing = spacing;
        this.isRtl = LayoutDirectionUtils.isRtl(context);
    }

    public void setVerticalSpacing(int verticalSpacing) {
        this.verticalSpacing = verticalSpacing;
    }

    @Override
    protected void getItemOffsets(Rect outRect, NiceRecyclerView parent, View view, int position, RecyclerView.State state) {
        int column = position % spanCount;
        int start = column * spacing / spanCount;
        int end = spacing - (column + 1) * spacing / spanCount;
        outRect.set(isRtl ? end : start, position < spanCount ? 0 : verticalSpacing, isRtl ? start : end, 0);
    }
}
