/*
 * The settings screen: onCreate lays out the page, shows the two debug rows only in debug builds,
 * fills in the version name, sets the update badge and decides the general row's dot. onClickView
 * routes a tap by view id to another screen, the help web page or a chooser of debug screens, and
 * any other id only logs. Two Otto subscriptions keep the page current while it is registered on
 * the bus. A chat-background tip event rechecks the dot, and an APK update event resets the badge.
 */
package com.lanvalix.md.setting.ui;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

import com.lanvalix.R;
import com.lanvalix.common.logger.Ln;
import com.lanvalix.common.util.AppInfoUtils;
import com.lanvalix.common.util.Utils;
import com.lanvalix.event.model.MDUpdateTipEvent;
import com.lanvalix.event.model.MDUpdateTipType;
import com.lanvalix.event.update.ApkUpdateEvent;
import com.lanvalix.image.widget.MicoImageView;
import com.lanvalix.md.base.navigation.ActivityNavigator;
import com.lanvalix.md.base.test.mico.MDNativeLinkActivity;
import com.lanvalix.md.base.test.mico.MDTestAdActivity;
import com.lanvalix.md.base.test.mico.MDUIViewTestActivity;
import com.lanvalix.md.base.test.mico.StatusBarTestActivity;
import com.lanvalix.md.base.ui.ActivityToolbarUtils;
import com.lanvalix.md.base.ui.MDBaseActivity;
import com.lanvalix.md.image.bg.utils.ImageBgType;
import com.lanvalix.md.main.view.NewTipsCountView;
import com.lanvalix.model.pref.user.TipPointPref;
import com.lanvalix.sys.update.ApkUpdatePref;
import com.lanvalix.sys.url.UrlUtils;
import com.lanvalix.sys.web.WebPageLauncher;
import com.squareup.otto.Subscribe;

import base.sys.config.SysConfig;

import widget.ui.view.utils.TextViewUtils;
import widget.ui.view.utils.ViewVisibleUtils;

/**
 * The settings hub, reached from the "me" tab: general settings, account verification, the help
 * pages, the version (a badge when an update is out) and, in debug builds, the debug screens.
 * Rows of settings that are not part of this program are hidden.
 */
public class MDSettingActivity extends MDBaseActivity {

    TextView id_setting_gesture_lock_state_tv;
    View id_gesture_lock_badge;
    NewTipsCountView id_new_version_tips;
    TextView id_setting_profile_privacy;
    View id_setting_test;
    View id_setting_test_mico;
    View id_setting_gesture_lock;
    View generalTipsIV;
    View recommendStickerFlv;
    MicoImageView recommendStickerIV;
    View notificationAlert;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.md_activity_setting);
        toolbar.setTitle(R.string.setting);
        ActivityToolbarUtils.setupToolbar(toolbar, this);

        // One flag drives both debug rows, so outside debug builds neither the ad test row nor the
        // debug-screen chooser can be reached.
        boolean isDebug = AppInfoUtils.INSTANCE.isDebug();
        ViewVisibleUtils.setVisibleGone(id_setting_test, isDebug);
        ViewVisibleUtils.setVisibleGone(id_setting_test_mico, isDebug);
        TextViewUtils.setText((TextView) findViewById(R.id.id_setting_version_tv), AppInfoUtils.INSTANCE.getVersionName());
        // The badge count is only ever 1 or 0: 1 while the stored update flag says an update is
        // pending, 0 otherwise.
        id_new_version_tips.setTipsCount(ApkUpdatePref.isNeedUpdate() ? 1 : 0);
        refreshGeneralTips();
    }

    /**
     * The general row's dot, while the recommended chat background has not been looked at.
     */
    private void refreshGeneralTips() {
        // Both conditions must hold for the dot to show: the chat background tip not yet seen, and
        // a non-empty chat background URL in the config. For example, an unseen tip with no URL
        // configured keeps the dot gone.
        ViewVisibleUtils.setVisibleGone(generalTipsIV, TipPointPref.isTipsFirst("TAG_CHAT_BG_TIPS")
                && !Utils.isEmptyString(SysConfig.getChatBgUrl(ImageBgType.BG_CHAT)));
    }

    /**
     * Only logs; no screen opens and no gesture lock view changes.
     */
    public void settingGestureLock() {
        Ln.d("MDSettingActivity", "the gesture lock is not part of this program");
    }

    /**
     * Any id without its own case falls to the default branch, which only logs, so a new row needs
     * its own case here.
     */
    public void onClickView(View view) {
        switch (view.getId()) {
            case R.id.id_setting_general:
                ActivityNavigator.startActivity(this, MDSettingGeneralActivity.class);
                break;
            case R.id.id_setting_account_bind:
                ActivityNavigator.startActivity(this, MDSettingBindActivity.class);
                break;
            case R.id.setting_help_center_lv:
                // The help page's address comes from UrlUtils for the "/mobile/help" path, and the
                // help-center string becomes its title.
                WebPageLauncher.open(this, UrlUtils.getUrl("/mobile/help"), getString(R.string.setting_help_center));
                break;
            case R.id.id_setting_test:
                ActivityNavigator.startActivity(this, MDTestAdActivity.class);
                break;
            case R.id.id_setting_test_mico:
                showDebugScreens();
                break;
            default:
                Ln.d("MDSettingActivity", "this setting is not part of this program");
                break;
        }
    }

    private void showDebugScreens() {
        // The order must match the labels in R.array.setting_debug_screens, because the dialog's
        // tapped index selects from this array. A label with no matching class would throw
        // ArrayIndexOutOfBoundsException.
        final Class<?>[] screens = {MDNativeLinkActivity.class, MDUIViewTestActivity.class, StatusBarTestActivity.class};
        new AlertDialog.Builder(this)
                .setItems(R.array.setting_debug_screens, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        ActivityNavigator.startActivity(MDSettingActivity.this, screens[which].asSubclass(Activity.class));
                    }
                })
                .show();
    }

    @Subscribe
    public void onUpdateTipEvent(MDUpdateTipEvent event) {
        // Tip events of other types are ignored here.
        if (event.isOneOf(MDUpdateTipType.TIP_FIRST_CHAT_BG_ME)) {
            refreshGeneralTips();
        }
    }

    @Subscribe
    public void onApkUpdateEvent(ApkUpdateEvent event) {
        // Takes the event's own flag rather than rereading ApkUpdatePref, so the badge follows the
        // latest update check at once.
        id_new_version_tips.setTipsCount(event.isNeedUpdate ? 1 : 0);
    }
}
