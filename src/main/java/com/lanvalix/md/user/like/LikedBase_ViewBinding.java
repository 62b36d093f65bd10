/*
 * Butter Knife binding for LikedBase. It looks up the required swipe recycler layout after the
 * base fragment binding. On unbind it clears that field before the base unbind runs, and a second
 * unbind throws.
 */
package com.lanvalix.md.user.like;

import android.view.View;

import butterknife.internal.Utils;

import com.lanvalix.R;
import com.lanvalix.md.base.ui.MDBaseFragment_ViewBinding;

import widget.md.view.swiperefresh.RecyclerSwipeLayout;

public class LikedBase_ViewBinding extends MDBaseFragment_ViewBinding {
	private LikedBase target;

	public LikedBase_ViewBinding(LikedBase target, View source) {
		super(target, source);

		this.target = target;

		target.recyclerSwipeLayout = Utils.findRequiredViewAsType(source, R.id.id_swipe_recycler_layout, "field 'recyclerSwipeLayout'", RecyclerSwipeLayout.class);
	}

	@Override
	public void unbind() {
		LikedBase target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.recyclerSwipeLayout = null;

		super.unbind();
	}
}
