/*
 * Butter Knife binding for LikedTogetherActivity. It stores the required swipe recycler layout on
 * the activity and wires the likes button to showLikedList through a debouncing click listener.
 * unbind clears the field and detaches the listener, and calling it twice throws.
 */
package com.lanvalix.md.user.like;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvalix.R;

import widget.md.view.swiperefresh.RecyclerSwipeLayout;

public class LikedTogetherActivity_ViewBinding implements Unbinder {
	private LikedTogetherActivity target;

	/**
	 * Kept so unbind can remove the click listener set on it.
	 */
	private View showLikedButton;

	public LikedTogetherActivity_ViewBinding(final LikedTogetherActivity target, View source) {
		this.target = target;

		target.recyclerSwipeLayout = Utils.findRequiredViewAsType(source, R.id.id_swipe_recycler_layout, "field 'recyclerSwipeLayout'", RecyclerSwipeLayout.class);
		View view;
		view = Utils.findRequiredView(source, R.id.id_likes_btn, "method 'showLikedList'");
		showLikedButton = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.showLikedList();
			}
		});
	}

	@Override
	public void unbind() {
		LikedTogetherActivity target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.recyclerSwipeLayout = null;

		showLikedButton.setOnClickListener(null);
		showLikedButton = null;
	}
}
