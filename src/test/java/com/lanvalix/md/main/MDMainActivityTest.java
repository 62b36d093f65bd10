/*
 * Robolectric tests of MDMainActivity's bottom tabs. Tapping a tab shows its fragment and hides
 * the previous one rather than replacing it, and the tapped tab view is selected. Tapping the
 * current tab again posts a TabClickEvent on the EventBus. A link type in the EXTRA_LINK_TYPE
 * extra picks the tab both when the activity starts and when a new intent arrives.
 */
package com.lanvalix.md.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;

import com.lanvalix.R;
import com.lanvalix.data.event.EventBus;
import com.lanvalix.md.base.event.TabClickEvent;
import com.lanvalix.md.main.ui.MDMainActivity;
import com.lanvalix.md.main.ui.MDMainMeFragment;
import com.lanvalix.md.main.utils.MainLinkType;
import com.squareup.otto.Subscribe;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MDMainActivityTest {

    /**
     * Filled by the collector only while it is registered.
     */
    private final List<TabClickEvent> tabClicks = new ArrayList<>();
    private final Object tabClickCollector = new Object() {
        @Subscribe
        public void onTabClick(TabClickEvent event) {
            tabClicks.add(event);
        }
    };

    @Test
    public void tabsSwitchByHideAndShowAndReTapPostsTabClick() {
        MDMainActivity activity = Robolectric.buildActivity(MDMainActivity.class).setup().get();
        // The users tab is the one shown first.
        assertEquals(R.id.id_main_tab_users, activity.getCurrentTabId());

        activity.findViewById(R.id.id_main_tab_me).performClick();
        // The me tab's fragment is tagged main_tab_4.
        Fragment me = activity.getSupportFragmentManager().findFragmentByTag("main_tab_4");
        assertTrue(me instanceof MDMainMeFragment);
        assertFalse(me.isHidden());
        assertTrue(activity.findViewById(R.id.id_main_tab_me).isSelected());

        activity.findViewById(R.id.id_main_tab_chat).performClick();
        // After switching to chat, the same fragment instance is hidden, not removed.
        assertTrue(me.isHidden());
        assertFalse(activity.findViewById(R.id.id_main_tab_me).isSelected());

        // Registered only around the re-tap, so the single event counted comes from that tap.
        // Idling the looper delivers the event, and finally unregisters the collector even on
        // failure.
        EventBus.register(tabClickCollector);
        try {
            activity.findViewById(R.id.id_main_tab_chat).performClick();
            shadowOf(Looper.getMainLooper()).idle();
        } finally {
            EventBus.unregister(tabClickCollector);
        }
        assertEquals(1, tabClicks.size());
        assertEquals(R.id.id_main_tab_chat, tabClicks.get(0).tabId);
    }

    @Test
    public void deepLinkOpensItsTab() {
        Intent intent = new Intent().putExtra(MDMainActivity.EXTRA_LINK_TYPE, MainLinkType.MAIN_ME);
        ActivityController<MDMainActivity> controller = Robolectric.buildActivity(MDMainActivity.class, intent).setup();
        assertEquals(R.id.id_main_tab_me, controller.get().getCurrentTabId());

        // a feed notice link opens the feed tab
        controller.newIntent(new Intent().putExtra(MDMainActivity.EXTRA_LINK_TYPE, MainLinkType.FEED_NOTICE));
        // newIntent on the running activity switches the tab and selects its view.
        assertEquals(R.id.id_main_tab_feed, controller.get().getCurrentTabId());
        View feedTab = controller.get().findViewById(R.id.id_main_tab_feed);
        assertTrue(feedTab.isSelected());
    }
}
