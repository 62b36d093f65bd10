/*
 * Opens debug screens directly with Robolectric and taps their controls: the native-link list, the
 * ad test screen and the status-bar test screen. A dialog is detected by comparing
 * ShadowDialog.getLatestDialog with the dialog seen before the tap. An opened screen is detected
 * through the activity shadow's next started intent. The rewarded ad is detected through AdLog
 * entries in ShadowLog. Tests that need a user call signIn first.
 */
package com.lanvalix.md.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdInventory;
import com.lanvalix.R;
import com.lanvalix.live.ui.decoration.AvatarDecorationActivity;
import com.lanvalix.md.base.test.AdTestSettingActivity;
import com.lanvalix.md.base.test.mico.MDNativeLinkActivity;
import com.lanvalix.md.base.test.mico.MDTestAdActivity;
import com.lanvalix.md.base.test.mico.MDUIViewTestActivity;
import com.lanvalix.md.base.test.mico.StatusBarTestActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import widget.fall.ChatBirthdayAnimateLayout;

public class DebugScreensTest extends SettingsTestBase {

    @Test
    public void everyDialogRowShowsItsDialog() {
        signIn();
        MDNativeLinkActivity activity = Robolectric.buildActivity(MDNativeLinkActivity.class).setup().get();
        LinearLayout rows = (LinearLayout) activity.findViewById(R.id.id_native_link_lv);
        // The list holds 30 rows; adding or removing a row changes this count.
        assertEquals(30, rows.getChildCount());
        for (int i = 0; i < rows.getChildCount(); i++) {
            Dialog before = ShadowDialog.getLatestDialog();
            rows.getChildAt(i).performClick();
            String row = ((TextView) rows.getChildAt(i).findViewById(R.id.id_item_test_tv)).getText().toString();
            // The row with this label must show no new dialog, so the latest dialog is still the
            // one from before the tap. Every other row must show a new dialog, which is dismissed
            // so the next comparison starts from it.
            if ("强制升级".equals(row)) {
                assertSame(before, ShadowDialog.getLatestDialog());
            } else {
                assertNotSame(row, before, ShadowDialog.getLatestDialog());
                ShadowDialog.getLatestDialog().dismiss();
            }
        }
    }

    @Test
    public void adPositionOpensItsSettings() {
        MDTestAdActivity activity = Robolectric.buildActivity(MDTestAdActivity.class).setup().get();
        ViewGroup root = (ViewGroup) activity.findViewById(R.id.ad_test_root);
        // The last child of the root is the ad position that opens its settings screen.
        root.getChildAt(root.getChildCount() - 1).performClick();
        Intent open = shadowOf(activity).getNextStartedActivity();
        AdTestSettingActivity settings = Robolectric.buildActivity(AdTestSettingActivity.class, open).setup().get();
        assertTrue(((TextView) settings.findViewById(R.id.id_ad_test_info_tv)).getText().toString().contains("AD_OPT_CONFIG"));
    }

    @Test
    public void statusBarScreenButtons() {
        signIn();
        Robolectric.buildActivity(MDUIViewTestActivity.class).setup();
        StatusBarTestActivity activity = Robolectric.buildActivity(StatusBarTestActivity.class).setup().get();

        click(activity, R.id.id_status_bar_style_dark);
        Intent decoration = shadowOf(activity).getNextStartedActivity();
        assertEquals(AvatarDecorationActivity.class.getName(), decoration.getComponent().getClassName());
        Robolectric.buildActivity(AvatarDecorationActivity.class, decoration).setup();

        activity.findViewById(R.id.id_status_bar_style_light).performClick();
        FrameLayout root = (FrameLayout) activity.findViewById(R.id.id_root_fl);
        // The birthday layout is the child added last to the root frame after the light-style tap.
        ChatBirthdayAnimateLayout birthday = (ChatBirthdayAnimateLayout) root.getChildAt(root.getChildCount() - 1);
        assertTrue(birthday.getChildCount() > 0);
        // the cakes are taken away once they have fallen
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        assertEquals(0, birthday.getChildCount());

        // AdInventory serves a rewarded ad for this unit id during the click; the finally clears
        // it even if the click throws, so no later test sees it.
        AdInventory.serve("YOUR_ADMOB_REWARDED_AD_UNIT_ID", AdInventory.REWARDED);
        try {
            click(activity, R.id.id_admob_rewardedvideo);
        } finally {
            AdInventory.clear();
        }
        boolean rewarded = false;
        for (ShadowLog.LogItem log : ShadowLog.getLogsForTag("AdLog")) {
            // OR-accumulates over all AdLog entries, so a single onRewarded message anywhere is
            // enough to pass.
            rewarded |= "onRewarded".equals(log.msg);
        }
        assertTrue(rewarded);
    }
}
