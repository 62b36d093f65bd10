/*
 * General settings screen for language, distance unit, clearing local data and picking a chat
 * background. onCreate fills the language and unit labels and sets up the chat-background tip.
 * Each row click opens a picker, a confirm dialog or the background selector. onDialogClick
 * handles the clear-data confirmation by doing the clearing on an I/O thread with a loading
 * dialog. A chat-background tip event redraws the tip.
 */
package com.lanvalix.md.setting.ui;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import base.sys.utils.BaseLanguageUtils;

import butterknife.BindView;
import butterknife.OnClick;

import com.lanvalix.R;
import com.lanvalix.common.util.Utils;
import com.lanvalix.event.model.MDUpdateTipType;
import com.lanvalix.event.model.MDUpdateTipEvent;
import com.lanvalix.image.loader.ImageLoader2;
import com.lanvalix.image.utils.ImageCacheUtils;
import com.lanvalix.image.widget.MicoImageView;
import com.lanvalix.md.base.navigator.ChatBgNavigator;
import com.lanvalix.md.base.ui.MDBaseActivity;
import com.lanvalix.md.base.ui.ActivityToolbarUtils;
import com.lanvalix.md.chat.utils.ChatDataUtils;
import com.lanvalix.md.dialog.CommonDialogs;
import com.lanvalix.md.dialog.LoadingDialog;
import com.lanvalix.md.dialog.ToastHelper;
import com.lanvalix.md.dialog.PickerDialogs;
import com.lanvalix.md.dialog.utils.DialogWhich;
import com.lanvalix.md.image.bg.utils.ImageBgType;
import com.lanvalix.model.image.ImageSourceType;
import com.lanvalix.model.pref.dev.LangPref;
import com.lanvalix.model.pref.user.TipPointPref;
import com.lanvalix.model.service.MeService;
import com.lanvalix.tools.LocationHelper;
import com.squareup.otto.Subscribe;

import java.util.Locale;

import base.sys.config.SysConfig;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

import widget.ui.view.utils.ViewVisibleUtils;

public class MDSettingGeneralActivity extends MDBaseActivity {

	@BindView(R.id.id_setting_language_select_tv)
	TextView select_language;
	@BindView(R.id.id_setting_distance_select_tv)
	TextView select_distance;
	@BindView(R.id.id_chat_bg_recommend_iv)
	MicoImageView recommendIV;
	@BindView(R.id.id_chat_bg_tips_iv)
	ImageView tipsIV;

	/**
	 * Created once in onCreate, then shown and dismissed around the clear-data work.
	 */
	private LoadingDialog dialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.md_activity_setting_general);

		toolbar.setTitle(R.string.setting_general);
		ActivityToolbarUtils.setupToolbar(toolbar, this);

		dialog = LoadingDialog.create(this);
		refreshChatBgTips();

		// Kilometres are the default label; miles is shown only when the location unit is set to
		// miles.
		int show = R.string.locate_km;
		if (LocationHelper.isUnitMiles()) {
			show = R.string.locate_miles;
		}
		select_distance.setText(show);

		String current_language = LangPref.getCurrentLanguage();

		// A bare "zh" is replaced by the full default locale string, such as zh_TW, before the
		// language lookup.
		if (current_language.equals("zh")) {
			current_language = Locale.getDefault().toString();
		}

		select_language.setText(BaseLanguageUtils.Language.getLanguageByLocale(current_language).getName());
	}

	private void refreshChatBgTips() {
		// Does nothing if either tip view is null.
		if (Utils.ensureNotNull(recommendIV, tipsIV)) {
			String tipsUrl = null;
			// The tip URL is fetched only while the first-time flag holds; otherwise it stays null
			// and both tip views are hidden.
			if (TipPointPref.isTipsFirst("TAG_CHAT_BG_TIPS")) {
				tipsUrl = SysConfig.getChatBgUrl(ImageBgType.BG_CHAT);
			}

			// An empty URL from the config also hides the tip, even when the flag is set.
			boolean isVisible = !Utils.isEmptyString(tipsUrl);

			if (isVisible) {
				ImageLoader2.loadImageWithType(tipsUrl, ImageSourceType.AVATAR_SMALL, recommendIV);
			}

			ViewVisibleUtils.setVisibleGone(recommendIV, isVisible);
			ViewVisibleUtils.setVisibleGone(tipsIV, isVisible);
		}
	}

	@OnClick(R.id.id_setting_language_rlv)
	public void onSettingLanguage() {
		PickerDialogs.showLanguagePicker(this);
	}

	@OnClick(R.id.id_setting_distance_rlv)
	public void onSettingDistance() {
		PickerDialogs.showDistancePicker(this);
	}

	@OnClick(R.id.id_setting_cleardata_rlv)
	public void onClearData() {
		CommonDialogs.showClearDataConfirm(this);
	}

	@OnClick(R.id.id_me_bg_select_ll)
	public void onSetChatBG() {
		// While the tip is still first-time, posts an update event; this activity's
		// onUpdateTipEvent then reruns refreshChatBgTips.
		if (TipPointPref.isTipsFirst("TAG_CHAT_BG_TIPS")) {
			MDUpdateTipEvent.post(MDUpdateTipType.TIP_FIRST_CHAT_BG_ME);
		}
		ChatBgNavigator.openChatBgSelect(this, MeService.getMeUid());
	}

	@Override
	public void onDialogClick(int dialogId, DialogWhich which, String tag) {
		super.onDialogClick(dialogId, which, tag);
		// Confirmed clear-data dialog: show loading, clear chat data and image cache, then report success
		if (dialogId == 212) {
			// Only the positive button starts clearing; any other choice leaves the data alone.
			if (DialogWhich.DIALOG_POSITIVE == which) {
				// The single item only drives three thread hops: show the dialog on the main
				// thread, clear chat data and the image cache on I/O, then dismiss the dialog and
				// toast on the main thread. The null values returned between steps are ignored.
				Observable.just(0)
						.observeOn(AndroidSchedulers.mainThread())
						.map(new Func1<Object, Object>() {
							@Override
							public Object call(Object o) {
								LoadingDialog.showDialog(dialog);
								return null;
							}
						})
						.observeOn(Schedulers.io())
						.map(new Func1<Object, Object>() {
							@Override
							public Object call(Object o) {
								ChatDataUtils.clearChatData(MDSettingGeneralActivity.this);
								ImageCacheUtils.clearCache();
								return null;
							}
						})
						.observeOn(AndroidSchedulers.mainThread())
						.subscribe(new Action1<Object>() {
							@Override
							public void call(Object o) {
								LoadingDialog.dismissDialog(dialog);
								ToastHelper.showToast(R.string.feed_create_succ);
							}
						});
			}
		}
	}

	/**
	 * Other tip types are ignored, so only the chat-background tip is redrawn.
	 */
	@Subscribe
	public void onUpdateTipEvent(MDUpdateTipEvent event) {
		if (event.isOneOf(MDUpdateTipType.TIP_FIRST_CHAT_BG_ME)) {
			refreshChatBgTips();
		}
	}
}
