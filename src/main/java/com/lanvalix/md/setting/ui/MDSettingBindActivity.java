/*
 * Shows which sign-in identities the current user has linked and opens the linking or verification
 * flow for a row. onCreate sets the layout, toolbar and row icons, then updateBindViews computes
 * facebookBound and phoneBound. These flags control whether each state label is shown and also
 * make the Facebook and phone rows do nothing once linked. BindEvent and VerifiedEvent
 * subscriptions rerun updateBindViews, so the labels and flags change without reopening the
 * screen.
 */
package com.lanvalix.md.setting.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import base.auth.model.LoginType;
import base.sys.report.AnalyticsAgent;

import butterknife.BindView;
import butterknife.OnClick;

import com.lanvalix.R;
import com.lanvalix.common.util.Utils;
import com.lanvalix.image.loader.ImageLoader;
import com.lanvalix.md.base.navigator.BindNavigator;
import com.lanvalix.md.base.navigation.LauncherNavigator;
import com.lanvalix.md.base.event.BindEvent;
import com.lanvalix.md.base.event.VerifiedEvent;
import com.lanvalix.md.base.ui.MDBaseActivity;
import com.lanvalix.md.base.ui.ActivityToolbarUtils;
import com.lanvalix.md.setting.account.helper.AccountSettings;
import com.lanvalix.model.service.MeService;
import com.lanvalix.model.vo.info.BindInfo;
import com.lanvalix.model.vo.user.VerifyAccountType;
import com.squareup.otto.Subscribe;

import base.sys.utils.BindInfoUtils;
import base.sys.utils.NobleTitleHelper;

import widget.ui.view.utils.ViewVisibleUtils;

public class MDSettingBindActivity extends MDBaseActivity {

	@BindView(R.id.id_setting_bind_facebook_state_tv)
	TextView bindFacebookTv;
	@BindView(R.id.id_setting_bind_phone_state_tv)
	TextView bindPhoneTv;

	@BindView(R.id.id_setting_bind_facebook_iv)
	ImageView bindFacebookIv;
	@BindView(R.id.id_setting_bind_mobile_iv)
	ImageView bindMobileIv;
	@BindView(R.id.id_setting_bind_email_iv)
	ImageView bindEmailIv;
	@BindView(R.id.id_setting_bind_other_email_iv)
	ImageView bindOtherEmailIv;

	@BindView(R.id.id_setting_bind_email_view)
	View bindEmailView;

	/**
	 * Read by onSettingFacebook. Both start false, so the two rows stay clickable until
	 * updateBindViews has marked them linked.
	 */
	private boolean facebookBound = false;
	private boolean phoneBound = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.md_activity_setting_bind);

		toolbar.setTitle(R.string.string_account_identity_verified);
		ActivityToolbarUtils.setupToolbar(toolbar, this);

		ImageLoader.setDrawableRes(bindFacebookIv, R.drawable.ic_facebook_24dp);
		ImageLoader.setDrawableRes(bindMobileIv, R.drawable.ic_mobile_24dp);
		ImageLoader.setDrawableRes(bindEmailIv, R.drawable.ic_email_24dp);
		ImageLoader.setDrawableRes(bindOtherEmailIv, R.drawable.ic_other_email_24dp);

		updateBindViews();
	}

	private void updateBindViews() {
		// Skips the whole refresh if any bound view is null, for example after onDestroy has
		// cleared bindFacebookTv; the flags then keep their previous values.
		if (Utils.ensureNotNull(bindFacebookTv, bindPhoneTv, bindEmailView)) {
			// Reset before scanning so an identity that was unlinked since the last refresh no
			// longer counts as bound.
			facebookBound = false;

			for (BindInfo bindInfo : BindInfoUtils.getBindInfos()) {
				if (!Utils.isNull(bindInfo)) {
					// Entries belonging to other users are ignored.
					if (bindInfo.getUid() == MeService.getMeUid()) {

						int type = bindInfo.getType();

						// A Facebook entry counts only if it has a non-empty oid. Scanning goes on
						// after a match, and later matches only set the flag again.
						if (LoginType.Facebook.value() == type && !Utils.isEmptyString(bindInfo.getOid())) {
							facebookBound = true;
							continue;
						}
					}
				}
			}

			// Phone status comes from the verify info, not from the bind list scanned above.
			phoneBound = NobleTitleHelper.getVerifyInfo().contains(VerifyAccountType.MOBILE);

			// Each state label is shown when its identity is bound and gone otherwise.
			ViewVisibleUtils.setVisibleGone(bindFacebookTv, facebookBound);
			ViewVisibleUtils.setVisibleGone(bindPhoneTv, phoneBound);

			// Whether the email section appears depends only on the account setting, not on any
			// bind state.
			boolean isEmailVisible = AccountSettings.isEmailVisible();
			ViewVisibleUtils.setVisibleGone(bindEmailView, isEmailVisible);
		}
	}

	@Override
	protected void onDestroy() {
		// Once this is null, updateBindViews from a late event no longer touches any views.
		bindFacebookTv = null;
		super.onDestroy();
	}

	@OnClick({
			R.id.id_setting_bind_facebook_lv, R.id.id_setting_bind_phone_lv,
			R.id.id_setting_bind_register_email_lv, R.id.id_setting_bind_other_email_lv,})
	public void onSettingFacebook(View view) {

		// Facebook and phone rows act only while not yet linked. Both email rows always open email
		// verification and differ only in the analytics event they send.
		switch (view.getId()) {
			case R.id.id_setting_bind_facebook_lv:
				if (!facebookBound) {
					BindNavigator.bindFacebook(this);
				}
				break;
			case R.id.id_setting_bind_phone_lv:
				if (!phoneBound) {
					AnalyticsAgent.onEvent("ACCOUNT_KIT_ME_SMS_VERIFY");
					LauncherNavigator.openVerify(this, LoginType.MOBILE, "verify");
				}
				break;

			case R.id.id_setting_bind_register_email_lv:
				AnalyticsAgent.onEvent("ACCOUNT_KIT_ME_EMAIL_VERIFY");
				LauncherNavigator.openVerify(this, LoginType.EMAIL, "verify");
				break;

			case R.id.id_setting_bind_other_email_lv:
				AnalyticsAgent.onEvent("ACCOUNT_KIT_ME_OTHER_EMAIL_VERIFY");
				LauncherNavigator.openVerify(this, LoginType.EMAIL, "verify");
				break;
			default:
				break;
		}
	}

	/**
	 * Bind and verify changes both run the same full refresh.
	 */
	@Subscribe
	public void onUpdateBindEvent(BindEvent updateBindEvent) {
		updateBindViews();
	}

	@Subscribe
	public void onUpdateVerifiedEvent(VerifiedEvent updateBindEvent) {
		updateBindViews();
	}
}
