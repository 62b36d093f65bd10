/*
 * Gives each cell of a three-column grid its spacing: a 16dp top on the first row, a 16dp bottom
 * on every cell, 16dp on the outer side of the side columns, 4dp on their inner side, and 10dp on
 * both sides of the middle column. In right-to-left layouts the side columns swap, so column 0
 * sits at the right edge.
 */
package com.lanvalix.md.main.nearby.view;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.lanvalix.MimiApplication;
import com.lanvalix.md.base.ui.ActivityToolbarUtils;
import com.lanvalix.tools.ResourceUtils;

import widget.md.view.swiperefresh.ExtendRecyclerView;

public class GridSpacingDecoration implements ExtendRecyclerView.ItemOffsetsProvider {

    private int edgeSpacing = Math.round(ResourceUtils.dpToFloat(16.0F));
    private int smallSpacing = Math.round(ResourceUtils.dpToFloat(4.0F));
    private int middleSpacing = Math.round(ResourceUtils.dpToFloat(10.0F));

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent) {
        int index = parent.getChildAdapterPosition(view);
        // The column comes from the adapter position alone; e.g. position 7 gives 7 % 3 = 1, the
        // middle column.
        int column = index % 3;
        int top = 0;
        if (index < 3) {
            top = edgeSpacing;
        }
        if (ActivityToolbarUtils.isRtl(MimiApplication.getAppContext())) {
            switch (column) {
                case 0:
                    outRect.set(smallSpacing, top, edgeSpacing, edgeSpacing);
                    break;
                case 1:
                    outRect.set(middleSpacing, top, middleSpacing, edgeSpacing);
                    break;
                case 2:
                    outRect.set(edgeSpacing, top, smallSpacing, edgeSpacing);
                    break;
            }
        } else {
            switch (column) {
                case 0:
                    outRect.set(edgeSpacing, top, smallSpacing, edgeSpacing);
                    break;
                case 1:
                    outRect.set(middleSpacing, top, middleSpacing, edgeSpacing);
                    break;
                case 2:
                    outRect.set(smallSpacing, top, edgeSpacing, edgeSpacing);
                    break;
            }
        }
    }
}
