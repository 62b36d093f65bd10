/*
 * Spaces out the items of a two-column grid. Each item gets 10dp on the left and right and 16dp at
 * the bottom, and only adapter positions 0 and 1 also get 16dp at the top. This gives a 20dp gap
 * between columns and a 16dp gap between rows.
 */
package com.lanvalix.md.mall.adapter;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.lanvalix.tools.ResourceUtils;

import widget.md.view.swiperefresh.ExtendRecyclerView;

public class SpaceItemDecoration implements ExtendRecyclerView.ItemOffsetsProvider {
	private final int horizontalSpacing;
	private final int verticalSpacing;

	public SpaceItemDecoration() {
		this.horizontalSpacing = ResourceUtils.dpToPx(10.0F);
		this.verticalSpacing = ResourceUtils.dpToPx(16.0F);
	}

	@Override
	public void getItemOffsets(Rect outRect, View view, RecyclerView parent) {
		// only the first row (two columns) gets a top spacing
		int verticalSpacing = parent.getChildAdapterPosition(view) < 2 ? this.verticalSpacing : 0;
		// For example, position 1 gets a 16dp top offset, while position 2 gets 0 and relies on
		// the 16dp bottom offset of the row above.
		outRect.set(horizontalSpacing, verticalSpacing, horizontalSpacing, this.verticalSpacing);
	}
}
