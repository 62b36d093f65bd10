/*
 * Exercises the main screen's bottom tabs and the buttons on each tab's top bar. The tests check
 * which screen a tap starts, the home filter button turning into the post menu on the moments
 * page, the feed bell and badge counts and how they follow tip events, and the feed's float menu.
 * Every tap goes through tap(), which clears the app's fast-click timestamp first so that quick
 * test clicks are not dropped. PeoplePageTest imports the same helper.
 */
package com.lanvalix.md.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.lanvalix.R;
import com.lanvalix.common.util.Utils;
import com.lanvalix.event.model.MDUpdateTipEvent;
import com.lanvalix.event.model.MDUpdateTipType;
import com.lanvalix.md.main.nearby.ui.MDMainFilterActivity;
import com.lanvalix.md.main.ui.MDMainActivity;
import com.lanvalix.md.setting.ui.MDSettingActivity;
import com.lanvalix.model.pref.data.NoticePref;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;

import widget.floatbutton.FloatButtonMenu;

@RunWith(RobolectricTestRunner.class)
public class MainTabsTest {

    /**
     * A tap outside the app's fast-click window (Utils.isFastClick; its last click time is static,
     * while every test starts a new clock).
     */
    public static void tap(MDMainActivity activity, int id) {
        try {
            // The field is read by reflection. setLong takes a null target because the field is
            // static.
            Field last = Utils.class.getDeclaredField("lastClickTime");
            last.setAccessible(true);
            // With zero stored, any current clock is far past the last click, so the click below
            // counts as slow.
            last.setLong(null, 0L);
        } catch (ReflectiveOperationException e) {
            // A missing field or denied access turns into a test failure instead of a silently
            // ignored click.
            throw new AssertionError(e);
        }
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Forgets the screens started so far (the people page may have asked for the location settings).
     */
    private static void skipStartedScreens(MDMainActivity activity) {
        // Idling first lets any screen the page starts late get recorded before the queue is
        // drained.
        shadowOf(Looper.getMainLooper()).idle();
        // Each call removes one recorded intent, and the loop ends when none is left. The next
        // getNextStartedActivity then sees only what the tap started.
        while (shadowOf(activity).getNextStartedActivity() != null) {
            continue;
        }
    }

    @Test
    public void homeTabFilterButtonOpensTheFilter() {
        MDMainActivity activity = Robolectric.buildActivity(MDMainActivity.class).setup().get();
        skipStartedScreens(activity);
        tap(activity, R.id.id_main_tab_home_filter_flv);

        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(MDMainFilterActivity.class.getName(), started.getComponent().getClassName());
        // The default is true, so a missing extra would fail too. The home button must pass the
        // flag as false.
        assertFalse(started.getBooleanExtra("flag", true));
    }

    @Test
    public void homeTabMomentsPageTurnsTheFilterButtonIntoThePostMenu() {
        MDMainActivity activity = Robolectric.buildActivity(MDMainActivity.class).setup().get();
        ((ViewPager) activity.findViewById(R.id.id_view_pager)).setCurrentItem(1);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.findViewById(R.id.iv_top_filter).isSelected());
        skipStartedScreens(activity);

        tap(activity, R.id.id_main_tab_home_filter_flv);
        // On the moments page the same button starts no screen.
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void feedTabBellCountsNoticesAndFollowsTipEvents() {
        // Two likes plus one comment give the 3 expected on both the bell and the tab badge.
        NoticePref.saveNoticeCount(MDUpdateTipType.TIP_NEW_LIKE, 2);
        NoticePref.saveNoticeCount(MDUpdateTipType.TIP_NEW_COMMENT, 1);
        MDMainActivity activity = Robolectric.buildActivity(MDMainActivity.class).setup().get();
        tap(activity, R.id.id_main_tab_feed);

        TextView bell = (TextView) activity.findViewById(R.id.id_feed_top_bell_count);
        assertEquals("3", bell.getText().toString());
        assertEquals("3", ((TextView) activity.findViewById(R.id.id_main_tab_feed_count)).getText().toString());

        // With likes set back to zero, the posted tip event makes the bell re-read the counts: 0 +
        // 1 = 1.
        NoticePref.saveNoticeCount(MDUpdateTipType.TIP_NEW_LIKE, 0);
        MDUpdateTipEvent.post(MDUpdateTipType.TIP_NEW_LIKE);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("1", bell.getText().toString());
    }

    @Test
    public void feedTabPostMenuOpensThePicturePicker() {
        MDMainActivity activity = Robolectric.buildActivity(MDMainActivity.class).setup().get();
        tap(activity, R.id.id_main_tab_feed);
        FloatButtonMenu menu = (FloatButtonMenu) activity.findViewById(R.id.id_fab_menu);
        // The menu is expanded directly. The camera button must then collapse it and ask for
        // content through ACTION_GET_CONTENT.
        menu.expand();
        assertTrue(menu.isExpanded());

        tap(activity, R.id.id_fab_camera_fab);
        assertFalse(menu.isExpanded());
        Intent picker = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, picker.getAction());
    }

    @Test
    public void meTabOpensTheSettings() {
        MDMainActivity activity = Robolectric.buildActivity(MDMainActivity.class).setup().get();
        tap(activity, R.id.id_main_tab_me);
        // The settings button lives on the me tab, so that tab is opened first.
        tap(activity, R.id.id_me_settings);

        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(MDSettingActivity.class.getName(), started.getComponent().getClassName());
    }
}
