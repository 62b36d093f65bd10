/*
 * Wires the filter row id_user_filter_rl to onUserFilter through ButterKnife's debouncing
 * listener, which ignores rapid repeated clicks. unbind removes that listener and throws if called
 * a second time.
 */
package com.lanvalix.md.main.nearby.ui;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvalix.R;

public class NearbyUserActivity_ViewBinding implements Unbinder {
	private NearbyUserActivity activity;

	private View filterView;

	public NearbyUserActivity_ViewBinding(final NearbyUserActivity activity, View source) {
		this.activity = activity;

		View view;
		view = Utils.findRequiredView(source, R.id.id_user_filter_rl, "method 'onUserFilter'");
		filterView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				activity.onUserFilter();
			}
		});
	}

	@Override
	public void unbind() {
		if (activity == null) throw new IllegalStateException("Bindings already cleared.");
		activity = null;

		// Removing the listener releases the click handler's hold on the activity.
		filterView.setOnClickListener(null);
		filterView = null;
	}
}
