/*
 * Binds MDSettingBindActivity's views and row clicks from a root view, and undoes that binding in
 * unbind. The constructor assigns seven view fields on the target and gives four rows debounced
 * listeners that all call onSettingFacebook with the clicked view. It keeps each clickable row in
 * a private field so unbind can detach its listener. unbind throws if called twice.
 */
package com.lanvalix.md.setting.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvalix.R;

public class MDSettingBindActivity_ViewBinding implements Unbinder {
	/**
	 * Null after unbind, and that null is the marker that rejects a repeat call.
	 */
	private MDSettingBindActivity target;

	/**
	 * References kept only for detaching listeners. None of these rows is a field of the target.
	 */
	private View viewFacebook;
	private View viewPhone;
	private View viewRegisterEmail;
	private View viewOtherEmail;

	public MDSettingBindActivity_ViewBinding(final MDSettingBindActivity target, View source) {
		this.target = target;

		View view;
		// ButterKnife throws IllegalStateException with the quoted description if the id is
		// missing or the view has the wrong type.
		target.bindFacebookTv = Utils.findRequiredViewAsType(source, R.id.id_setting_bind_facebook_state_tv, "field 'bindFacebookTv'", TextView.class);
		target.bindPhoneTv = Utils.findRequiredViewAsType(source, R.id.id_setting_bind_phone_state_tv, "field 'bindPhoneTv'", TextView.class);
		target.bindFacebookIv = Utils.findRequiredViewAsType(source, R.id.id_setting_bind_facebook_iv, "field 'bindFacebookIv'", ImageView.class);
		target.bindMobileIv = Utils.findRequiredViewAsType(source, R.id.id_setting_bind_mobile_iv, "field 'bindMobileIv'", ImageView.class);
		target.bindEmailIv = Utils.findRequiredViewAsType(source, R.id.id_setting_bind_email_iv, "field 'bindEmailIv'", ImageView.class);
		target.bindOtherEmailIv = Utils.findRequiredViewAsType(source, R.id.id_setting_bind_other_email_iv, "field 'bindOtherEmailIv'", ImageView.class);
		target.bindEmailView = Utils.findRequiredView(source, R.id.id_setting_bind_email_view, "field 'bindEmailView'");
		// All four rows share one handler that switches on the clicked view's id, so a new row
		// here needs a matching case there too.
		view = Utils.findRequiredView(source, R.id.id_setting_bind_facebook_lv, "method 'onSettingFacebook'");
		viewFacebook = view;
		// Clicks that arrive before the debouncer re-enables itself are dropped, so one tap starts
		// at most one flow.
		view.setOnClickListener(new DebouncingOnClickListener() {
			public void doClick(View clickView) {
				target.onSettingFacebook(clickView);
			}
		});
		view = Utils.findRequiredView(source, R.id.id_setting_bind_phone_lv, "method 'onSettingFacebook'");
		viewPhone = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			public void doClick(View clickView) {
				target.onSettingFacebook(clickView);
			}
		});
		view = Utils.findRequiredView(source, R.id.id_setting_bind_register_email_lv, "method 'onSettingFacebook'");
		viewRegisterEmail = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			public void doClick(View clickView) {
				target.onSettingFacebook(clickView);
			}
		});
		view = Utils.findRequiredView(source, R.id.id_setting_bind_other_email_lv, "method 'onSettingFacebook'");
		viewOtherEmail = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			public void doClick(View clickView) {
				target.onSettingFacebook(clickView);
			}
		});
	}

	@Override
	public void unbind() {
		// Kept in a local because the field is nulled before the views are cleared.
		MDSettingBindActivity target = this.target;
		if (target == null) {
			throw new IllegalStateException("Bindings already cleared.");
		}
		this.target = null;

		// Nulling the target's fields releases its views. After this, updateBindViews's null check
		// makes it skip all work.
		target.bindFacebookTv = null;
		target.bindPhoneTv = null;
		target.bindFacebookIv = null;
		target.bindMobileIv = null;
		target.bindEmailIv = null;
		target.bindOtherEmailIv = null;
		target.bindEmailView = null;

		// Detaching each listener drops its captured target reference, so the rows no longer keep
		// the activity reachable.
		viewFacebook.setOnClickListener(null);
		viewFacebook = null;
		viewPhone.setOnClickListener(null);
		viewPhone = null;
		viewRegisterEmail.setOnClickListener(null);
		viewRegisterEmail = null;
		viewOtherEmail.setOnClickListener(null);
		viewOtherEmail = null;
	}
}
