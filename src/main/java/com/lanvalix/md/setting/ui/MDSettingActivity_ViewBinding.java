/*
 * Binds MDSettingActivity's views and click handlers from a root view, and undoes that binding in
 * unbind. The constructor looks up each required view by id, stores some in fields of the target,
 * and keeps its own reference to every clickable row. Most rows forward the clicked view to
 * target.onClickView, so that method must tell rows apart by id; the gesture-lock row calls
 * settingGestureLock instead. unbind is meant to run once after construction: it clears the
 * target's fields, detaches every listener, and a second call throws.
 */
package com.lanvalix.md.setting.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvalix.R;
import com.lanvalix.image.widget.MicoImageView;
import com.lanvalix.md.main.view.NewTipsCountView;

public class MDSettingActivity_ViewBinding implements Unbinder {
	/**
	 * Set in the constructor and nulled at the start of unbind; a null value marks the binding as
	 * already cleared.
	 */
	private MDSettingActivity target;

	/**
	 * Kept only so unbind can detach each listener. Several of these rows, such as account and
	 * notification, have no field on the target, so these references are the only handles to them.
	 */
	private View viewSettingTest;
	private View viewSettingTestMico;
	private View viewGestureLock;
	private View viewAccount;
	private View viewHelpCenter;
	private View viewNotification;
	private View viewStickerCenter;
	private View viewShareMico;
	private View viewPrivacy;
	private View viewGeneral;
	private View viewAbout;
	private View viewAccountBind;

	public MDSettingActivity_ViewBinding(final MDSettingActivity target, View source) {
		this.target = target;

		View view;
		// ButterKnife throws IllegalStateException, quoting the description string, if the id is
		// missing from source or the view is not of the requested type, so the layout must contain
		// every id bound here.
		target.id_setting_gesture_lock_state_tv = Utils.findRequiredViewAsType(source, R.id.id_setting_gesture_lock_state_tv, "field 'id_setting_gesture_lock_state_tv'", TextView.class);
		target.id_gesture_lock_badge = Utils.findRequiredView(source, R.id.id_gesture_lock_badge, "field 'id_gesture_lock_badge'");
		target.id_new_version_tips = Utils.findRequiredViewAsType(source, R.id.id_new_version_tips, "field 'id_new_version_tips'", NewTipsCountView.class);
		target.id_setting_profile_privacy = Utils.findRequiredViewAsType(source, R.id.id_setting_profile_privacy, "field 'id_setting_profile_privacy'", TextView.class);
		// The description names both a field and a method because this view is stored on the
		// target and also gets a click listener.
		view = Utils.findRequiredView(source, R.id.id_setting_test, "field 'id_setting_test' and method 'onClickView'");
		target.id_setting_test = view;
		viewSettingTest = view;
		// The debouncing listener ignores clicks that arrive before its posted re-enable runs, so
		// a fast double tap reaches the target only once.
		view.setOnClickListener(new DebouncingOnClickListener() {
			public void doClick(View clickView) {
				target.onClickView(clickView);
			}
		});
		view = Utils.findRequiredView(source, R.id.id_setting_test_mico, "field 'id_setting_test_mico' and method 'onClickView'");
		target.id_setting_test_mico = view;
		viewSettingTestMico = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			public void doClick(View clickView) {
				target.onClickView(clickView);
			}
		});
		// Unlike the other rows, this handler takes no view argument, so the clicked view is not
		// passed on.
		view = Utils.findRequiredView(source, R.id.id_setting_gesture_lock, "field 'id_setting_gesture_lock' and method 'settingGestureLock'");
		target.id_setting_gesture_lock = view;
		viewGestureLock = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			public void doClick(View clickView) {
				target.settingGestureLock();
			}
		});
		target.generalTipsIV = Utils.findRequiredView(source, R.id.id_general_tips_iv, "field 'generalTipsIV'");
		target.recommendStickerFlv = Utils.findRequiredView(source, R.id.id_recent_sticker_fl, "field 'recommendStickerFlv'");
		target.recommendStickerIV = Utils.findRequiredViewAsType(source, R.id.iv_grid_sticker_center, "field 'recommendStickerIV'", MicoImageView.class);
		target.notificationAlert = Utils.findRequiredView(source, R.id.id_notification_alert, "field 'notificationAlert'");
		// From here on, rows are found only to attach onClickView; the target keeps no field for
		// them.
		view = Utils.findRequiredView(source, R.id.id_setting_account, "method 'onClickView'");
		viewAccount = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			public void doClick(View clickView) {
				target.onClickView(clickView);
			}
		});
		view = Utils.findRequiredView(source, R.id.id_setting_notification, "method 'onClickView'");
		viewNotification = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			public void doClick(View clickView) {
				target.onClickView(clickView);
			}
		});
		view = Utils.findRequiredView(source, R.id.id_sticker_center_ll, "method 'onClickView'");
		viewStickerCenter = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			public void doClick(View clickView) {
				target.onClickView(clickView);
			}
		});
		view = Utils.findRequiredView(source, R.id.id_setting_privacy, "method 'onClickView'");
		viewPrivacy = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			public void doClick(View clickView) {
				target.onClickView(clickView);
			}
		});
		view = Utils.findRequiredView(source, R.id.id_setting_general, "method 'onClickView'");
		viewGeneral = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			public void doClick(View clickView) {
				target.onClickView(clickView);
			}
		});
		view = Utils.findRequiredView(source, R.id.id_setting_about, "method 'onClickView'");
		viewAbout = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			public void doClick(View clickView) {
				target.onClickView(clickView);
			}
		});
		// The help-center, share and account-bind rows also go to onClickView, so adding a row
		// here also needs a matching id case in that method.
		view = Utils.findRequiredView(source, R.id.setting_help_center_lv, "method 'onClickView'");
		viewHelpCenter = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			public void doClick(View clickView) {
				target.onClickView(clickView);
			}
		});
		view = Utils.findRequiredView(source, R.id.id_share_mico_rl, "method 'onClickView'");
		viewShareMico = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			public void doClick(View clickView) {
				target.onClickView(clickView);
			}
		});
		view = Utils.findRequiredView(source, R.id.id_setting_account_bind, "method 'onClickView'");
		viewAccountBind = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			public void doClick(View clickView) {
				target.onClickView(clickView);
			}
		});
	}

	@Override
	public void unbind() {
		// Copied into a local before this.target is cleared, so the fields below can still be
		// reached.
		MDSettingActivity target = this.target;
		// A second unbind fails loudly instead of dereferencing views that are already null.
		if (target == null) {
			throw new IllegalStateException("Bindings already cleared.");
		}
		this.target = null;

		// Clearing the target's fields stops the activity from holding views after the layout is
		// released.
		target.id_setting_gesture_lock_state_tv = null;
		target.id_gesture_lock_badge = null;
		target.id_new_version_tips = null;
		target.id_setting_profile_privacy = null;
		target.id_setting_test = null;
		target.id_setting_test_mico = null;
		target.id_setting_gesture_lock = null;
		target.generalTipsIV = null;
		target.recommendStickerFlv = null;
		target.recommendStickerIV = null;
		target.notificationAlert = null;

		// Each anonymous listener captures target, so removing it stops the views from keeping the
		// activity reachable.
		viewSettingTest.setOnClickListener(null);
		viewSettingTest = null;
		viewSettingTestMico.setOnClickListener(null);
		viewSettingTestMico = null;
		viewGestureLock.setOnClickListener(null);
		viewGestureLock = null;
		viewAccount.setOnClickListener(null);
		viewAccount = null;
		viewNotification.setOnClickListener(null);
		viewNotification = null;
		viewStickerCenter.setOnClickListener(null);
		viewStickerCenter = null;
		viewPrivacy.setOnClickListener(null);
		viewPrivacy = null;
		viewGeneral.setOnClickListener(null);
		viewGeneral = null;
		viewAbout.setOnClickListener(null);
		viewAbout = null;
		viewHelpCenter.setOnClickListener(null);
		viewHelpCenter = null;
		viewShareMico.setOnClickListener(null);
		viewShareMico = null;
		viewAccountBind.setOnClickListener(null);
		viewAccountBind = null;
	}
}
