/*
 * Checks that a screen built on MDBaseActivity is on the bus for its life, picks up its toolbar
 * and reports its page. It also covers how the page tracker starts and ends page tags. setUp opens
 * a "Before" page and clears the recorded pages, so the first record a test sees is that page
 * ending. TestScreen is shared with GatesTest, where it hosts the gates' dialogs.
 */
package com.lanvalix.core;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.widget.FrameLayout;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.lanvalix.R;
import com.lanvalix.data.event.EventBus;
import com.lanvalix.md.base.ui.MDBaseActivity;
import com.squareup.otto.Subscribe;
import com.umeng.analytics.MobclickAgent;

import base.sys.report.UmengPageTracker;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/**
 * A screen on the base classes: bus registration for its life, its toolbar, its page reports.
 */
@RunWith(RobolectricTestRunner.class)
public class BaseActivityTest {

    public static class TestScreen extends MDBaseActivity {
        final List<String> received = new ArrayList<>();
        Toolbar bar;

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            // The theme is applied before super.onCreate so that it is in place when the base
            // class sets up the window.
            setTheme(R.style.AppTheme);
            super.onCreate(savedInstanceState);
            FrameLayout root = new FrameLayout(this);
            bar = new Toolbar(this);
            // The base class finds the toolbar by this id, which is what the assertSame below
            // checks.
            bar.setId(R.id.id_toolbar);
            root.addView(bar);
            setContentView(root);
        }

        Toolbar baseToolbar() {
            // This exposes the base class's protected toolbar field for the assertion.
            return toolbar;
        }

        /**
         * The bus dispatches by parameter type, so any String posted while this screen is
         * registered arrives here.
         */
        @Subscribe
        public void onText(String text) {
            received.add(text);
        }
    }

    @Before
    public void setUp() {
        // The page opened here stays open through clearRecords, so its end shows up as the first
        // record.
        UmengPageTracker.onPageTag("Before", "test");
        MobclickAgent.clearRecords();
    }

    @Test
    public void screenIsOnTheBusHasItsToolbarAndReportsItsPage() {
        // setup() runs the screen through create, start and resume.
        ActivityController<TestScreen> controller = Robolectric.buildActivity(TestScreen.class).setup();
        TestScreen screen = controller.get();
        assertSame(screen.bar, screen.baseToolbar());

        EventBus.post("hello");
        assertEquals(List.of("hello"), screen.received);
        // Two instances of the same class get different page tags, while the page records below
        // still use the class name.
        assertNotEquals(screen.getPageTag(), Robolectric.buildActivity(TestScreen.class).get().getPageTag());

        controller.pause().stop().destroy();
        EventBus.post("late");
        // Nothing arrives after destroy, which shows the screen was unregistered from the bus by
        // then.
        assertEquals(List.of("hello"), screen.received);

        // a screen's page ends when the next page starts
        assertEquals(List.of("end:Before", "start:TestScreen", "resume:TestScreen", "pause:TestScreen"),
                MobclickAgent.getRecordedPages());
        List<String> ga = GoogleAnalytics.getInstance(screen).getActivityReports();
        // Only the last two activity reports are checked, because earlier tests' screens may have
        // left their own.
        assertEquals(List.of("start:TestScreen", "stop:TestScreen"), ga.subList(ga.size() - 2, ga.size()));
    }

    @Test
    public void pageTagsStartOnceAndIgnoredPagesEndTheOneBefore() {
        UmengPageTracker.onPageTag("Home", "test");
        // A tag differing only in case records nothing, so the "Home" page is not started twice.
        UmengPageTracker.onPageTag("home", "test");
        HashSet<String> ignored = new HashSet<>();
        ignored.add("Chat");
        UmengPageTracker.addIgnoredTags(ignored);
        // An ignored tag ends the open page but starts nothing in its place.
        UmengPageTracker.onPageTag("Chat", "test");
        UmengPageTracker.onPageTag("Feed", "test");

        assertEquals(List.of("end:Before", "start:Home", "end:Home", "start:Feed"), MobclickAgent.getRecordedPages());
        // Automatic activity duration tracking is off, because pages are reported through the
        // tags.
        assertTrue(!MobclickAgent.isActivityDurationTrack());
    }
}
