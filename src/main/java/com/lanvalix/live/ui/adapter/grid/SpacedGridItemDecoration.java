/*
 * Computes item spacing for a grid with two columns in a NiceRecyclerView, where one optional item
 * spans both columns. getItemOffsets and the lookup returned by getSpanSizeLookup both read the
 * same fullSpanPosition, so one setFullSpanPosition call changes the span sizes and the offsets
 * together. The gap between the two columns gets half the spacing on each side, and the outer
 * edges get the full spacing. The sides are swapped according to layout direction.
 */
package com.lanvalix.live.ui.adapter.grid;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.lanvalix.md.base.ui.LayoutDirectionUtils;
import com.lanvalix.tools.ResourceUtils;

import widget.nice.rv.NiceRecyclerView;

public class SpacedGridItemDecoration extends NiceRecyclerView.NiceItemDecoration {
    private final boolean isRtl;
    /**
     * Columns split this value by integer halving, so an odd pixel count such as 9 leaves 4 on
     * each side of the gap.
     */
    private final int spacing = ResourceUtils.dpToPx(4.0f);
    /**
     * -1 means there is no full-span item. Then index equals position, and positions 0 and 1 form
     * the top row.
     */
    private int fullSpanPosition;
    private GridLayoutManager.SpanSizeLookup spanSizeLookup;

    public SpacedGridItemDecoration(Context context) {
        this.fullSpanPosition = -1;
        this.spanSizeLookup = new SpacedGridItemDecoration.GridLookup();
        this.isRtl = LayoutDirectionUtils.isRtl(context);
    }

    @Override
    protected void getItemOffsets(Rect outRect, NiceRecyclerView parent, View view, int position, RecyclerView.State state) {
        int right = this.spacing;
        int left = this.spacing;
        int top = this.spacing;
        // column index counted from the item after the full-span one
        int index = position;
        // Column parity restarts after the full-span item. With fullSpanPosition 0, position 3
        // gets index 2 and is treated as a first-column item.
        if (this.fullSpanPosition >= 0 && position > this.fullSpanPosition) {
            index = position - this.fullSpanPosition - 1;
        }

        if (position == this.fullSpanPosition) {
            right = left = top = 0;
        } else {
            if (index % 2 == 0) {
                right = this.spacing / 2;
            } else {
                left = this.spacing / 2;
            }

            // The first two positions after the full-span item, or positions 0 and 1 when it is
            // -1, get no top inset. Items before the full-span item keep their top inset.
            if (position > this.fullSpanPosition && position <= this.fullSpanPosition + 2) {
                top = 0;
            }
        }

        if (!this.isRtl) {
            int temp = right;
            right = left;
            left = temp;
        }

        // Rect.set takes (left, top, right, bottom), so the variable named right becomes the left
        // inset. In LTR, an even index ends with left = spacing and right = spacing / 2.
        outRect.set(right, top, left, 0);
    }

    public void setFullSpanPosition(int fullSpanPosition) {
        this.fullSpanPosition = fullSpanPosition;
    }

    public GridLayoutManager.SpanSizeLookup getSpanSizeLookup() {
        return this.spanSizeLookup;
    }

    /**
     * getSpanSize reads the outer field on every call, so later setFullSpanPosition calls take
     * effect without building a new lookup.
     */
    private class GridLookup extends GridLayoutManager.SpanSizeLookup {
        private GridLookup() {
        }

        @Override
        public int getSpanSize(int position) {
            return position == SpacedGridItemDecoration.this.fullSpanPosition ? 2 : 1;
        }
    }
}
