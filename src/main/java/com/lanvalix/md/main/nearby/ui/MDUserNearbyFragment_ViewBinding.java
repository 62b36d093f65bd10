/*
 * Binds the fragment's nearByUserLayout to the id_swipe_recycler_layout view after the base
 * binding runs, and clears it again on unbind.
 */
package com.lanvalix.md.main.nearby.ui;

import android.view.View;

import butterknife.internal.Utils;

import com.lanvalix.R;
import com.lanvalix.md.base.ui.MDBaseFragment_ViewBinding;

import widget.md.view.swiperefresh.RecyclerSwipeLayout;

public class MDUserNearbyFragment_ViewBinding extends MDBaseFragment_ViewBinding {
	private MDUserNearbyFragment fragment;

	public MDUserNearbyFragment_ViewBinding(MDUserNearbyFragment fragment, View source) {
		super(fragment, source);

		this.fragment = fragment;
		fragment.nearByUserLayout = Utils.findRequiredViewAsType(source, R.id.id_swipe_recycler_layout, "field 'nearByUserLayout'", RecyclerSwipeLayout.class);
	}

	@Override
	public void unbind() {
		MDUserNearbyFragment target = this.fragment;
		// The fragment reference is cleared on the first unbind, so a second call throws instead
		// of unbinding twice.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.fragment = null;

		target.nearByUserLayout = null;
		super.unbind();
	}
}
