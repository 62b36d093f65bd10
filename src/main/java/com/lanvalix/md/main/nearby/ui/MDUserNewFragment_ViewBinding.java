/*
 * Binds the fragment's newUserGridLayout to the id_swipe_recycler_layout view after the base
 * binding runs, and clears it again on unbind.
 */
package com.lanvalix.md.main.nearby.ui;

import android.view.View;

import butterknife.internal.Utils;

import com.lanvalix.R;
import com.lanvalix.md.base.ui.MDBaseFragment_ViewBinding;

import widget.md.view.swiperefresh.RecyclerSwipeLayout;

public class MDUserNewFragment_ViewBinding extends MDBaseFragment_ViewBinding {
	private MDUserNewFragment fragment;

	public MDUserNewFragment_ViewBinding(MDUserNewFragment fragment, View source) {
		super(fragment, source);

		this.fragment = fragment;
		fragment.newUserGridLayout = Utils.findRequiredViewAsType(source, R.id.id_swipe_recycler_layout, "field 'newUserGridLayout'", RecyclerSwipeLayout.class);
	}

	@Override
	public void unbind() {
		MDUserNewFragment target = this.fragment;
		// The fragment reference is cleared on the first unbind, so a second call throws instead
		// of unbinding twice.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.fragment = null;

		target.newUserGridLayout = null;
		super.unbind();
	}
}
