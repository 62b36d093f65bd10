/*
 * Sets spacing for a three-column grid whose adapter may hold one full-width group row. It acts
 * only inside an ExtendRecyclerView backed by a NearbyListAdapter. Header rows are subtracted from
 * the position, the group row gets no offsets, and cells after it are renumbered so the columns
 * keep lining up. The values are read once from Dimens in the static block, and no cell gets a
 * bottom offset.
 */
package com.lanvalix.md.main.nearby.view;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.lanvalix.md.main.nearby.adapter.NearbyListAdapter;
import com.lanvalix.tools.Dimens;

import widget.md.view.swiperefresh.ExtendRecyclerView;

public class GroupGridItemDecoration implements ExtendRecyclerView.ItemOffsetsProvider {

    private static int edgeSpacing;
    private static int topSpacing;
    private static int innerSpacing;

    static {
        edgeSpacing = Dimens.gridEdgeSpacing;
        topSpacing = Dimens.gridTopSpacing;
        innerSpacing = Dimens.gridInnerSpacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent) {
        if (!(parent instanceof ExtendRecyclerView)) {
            return;
        }
        int headerCount = ((ExtendRecyclerView) parent).getHeaderCount();
        // Positions are counted from the first non-header row.
        int itemPosition = parent.getChildAdapterPosition(view) - headerCount;
        final RecyclerView.Adapter adapter1 = ((ExtendRecyclerView) parent).getOutAdapter();
        if (!(adapter1 instanceof NearbyListAdapter)) {
            return;
        }
        NearbyListAdapter adapter = (NearbyListAdapter)adapter1;
        if (adapter.isGroupViewType(itemPosition)) {
            outRect.set(0, 0, 0, 0);
            return;
        }
        int groupPosition = adapter.getGroupPosition();
        // A negative group position means there is no group row. With the group at 6, the cell at
        // 7 becomes 6, which is column 0, so the row after the group starts at the left edge.
        if (groupPosition >= 0 && itemPosition >= groupPosition) {
            --itemPosition;
        }
        int column = itemPosition % 3;
        switch (column) {
            case 0:
                // Only the first row of cells (0, 1, 2) gets the top spacing; later rows use the
                // inner spacing as their top gap.
                if (itemPosition == 0) {
                    outRect.set(edgeSpacing, topSpacing, 0, 0);
                } else {
                    outRect.set(edgeSpacing, innerSpacing, 0, 0);
                }
                break;
            case 1:
                if (itemPosition == 1) {
                    outRect.set(innerSpacing, topSpacing, innerSpacing, 0);
                } else {
                    outRect.set(innerSpacing, innerSpacing, innerSpacing, 0);
                }
                break;
            case 2:
                if (itemPosition == 2) {
                    outRect.set(0, topSpacing, edgeSpacing, 0);
                } else {
                    outRect.set(0, innerSpacing, edgeSpacing, 0);
                }
                break;
        }
    }
}
