/*
 * Binds MDSettingGeneralActivity's four display views and four setting rows from a root view, and
 * undoes that binding in unbind. Each row gets a debounced listener that calls its own no-argument
 * handler on the target. The row views are kept in private fields only so unbind can detach those
 * listeners, and a second unbind throws.
 */
package com.lanvalix.md.setting.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvalix.R;
import com.lanvalix.image.widget.MicoImageView;

public class MDSettingGeneralActivity_ViewBinding implements Unbinder {
	/**
	 * Null after unbind, which is how a repeat call is detected.
	 */
	private MDSettingGeneralActivity target;

	/**
	 * Handles used only to clear listeners; the target has no fields for these rows.
	 */
	private View viewLanguage;
	private View viewDistance;
	private View viewClearData;
	private View viewChatBg;

	public MDSettingGeneralActivity_ViewBinding(final MDSettingGeneralActivity target, View source) {
		this.target = target;

		View view;
		// ButterKnife throws IllegalStateException quoting the description if the id is missing or
		// the view has the wrong type.
		target.select_language = Utils.findRequiredViewAsType(source, R.id.id_setting_language_select_tv, "field 'select_language'", TextView.class);
		target.select_distance = Utils.findRequiredViewAsType(source, R.id.id_setting_distance_select_tv, "field 'select_distance'", TextView.class);
		target.recommendIV = Utils.findRequiredViewAsType(source, R.id.id_chat_bg_recommend_iv, "field 'recommendIV'", MicoImageView.class);
		target.tipsIV = Utils.findRequiredViewAsType(source, R.id.id_chat_bg_tips_iv, "field 'tipsIV'", ImageView.class);
		// Each row maps to its own handler with no view argument, so no handler needs to check
		// ids.
		view = Utils.findRequiredView(source, R.id.id_setting_language_rlv, "method 'onSettingLanguage'");
		viewLanguage = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			public void doClick(View clickView) {
				target.onSettingLanguage();
			}
		});
		view = Utils.findRequiredView(source, R.id.id_setting_distance_rlv, "method 'onSettingDistance'");
		viewDistance = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			public void doClick(View clickView) {
				target.onSettingDistance();
			}
		});
		view = Utils.findRequiredView(source, R.id.id_setting_cleardata_rlv, "method 'onClearData'");
		viewClearData = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			public void doClick(View clickView) {
				target.onClearData();
			}
		});
		view = Utils.findRequiredView(source, R.id.id_me_bg_select_ll, "method 'onSetChatBG'");
		viewChatBg = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			public void doClick(View clickView) {
				target.onSetChatBG();
			}
		});
	}

	@Override
	public void unbind() {
		MDSettingGeneralActivity target = this.target;
		// A repeat unbind throws instead of dereferencing listener views that are already null.
		if (target == null) {
			throw new IllegalStateException("Bindings already cleared.");
		}
		this.target = null;

		target.select_language = null;
		target.select_distance = null;
		target.recommendIV = null;
		target.tipsIV = null;

		// Removing the listeners drops their captured target reference, so the views stop keeping
		// the activity reachable.
		viewLanguage.setOnClickListener(null);
		viewLanguage = null;
		viewDistance.setOnClickListener(null);
		viewDistance = null;
		viewClearData.setOnClickListener(null);
		viewClearData = null;
		viewChatBg.setOnClickListener(null);
		viewChatBg = null;
	}
}
