/*
 * Checks that the login, pay, push, exception and tracker report calls end up as recorded
 * analytics events or tracker hits. It also checks that a scheduled startup report is
 * rate-limited. Every test reads the agent's recorded events, which setUp empties first, through
 * the eventIds and lastEvent helpers. Tracker hits are read through reflection on the tracker's
 * private static field. The last test drives the main looper's clock to run delayed tasks.
 */
package com.lanvalix.core;

import android.os.Looper;

import com.lanvalix.common.util.AppInfoUtils;
import com.lanvalix.model.pref.user.ReqLimitPref;
import com.lanvalix.sys.log.AppStartTask;
import com.lanvalix.sys.log.tracker.PushClickTracker;
import com.lanvalix.md.main.utils.MainLinkType;
import com.lanvalix.tools.BaseTracker;
import com.umeng.analytics.MobclickAgent;

import base.sys.report.ExceptionReporter;
import base.sys.report.LoginReporter;
import base.sys.report.PayReporter;
import base.auth.model.LoginType;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Reporters and trackers reach the analytics stand-ins (Umeng, Google Analytics).
 */
@RunWith(RobolectricTestRunner.class)
public class AnalyticsTest {

    @Before
    public void setUp() {
        // Without this, events recorded by app start or by an earlier test would show up in the
        // expected lists.
        MobclickAgent.clearRecords();
    }

    /**
     * Ids are kept in recording order, with duplicates, so the assertions check both how many
     * events there are and their order.
     */
    static List<String> eventIds() {
        List<String> ids = new ArrayList<>();
        for (MobclickAgent.Event event : MobclickAgent.getRecordedEvents()) {
            ids.add(event.id);
        }
        return ids;
    }

    /**
     * This returns the latest event with the id, or null when none matches.
     */
    static MobclickAgent.Event lastEvent(String id) {
        MobclickAgent.Event found = null;
        for (MobclickAgent.Event event : MobclickAgent.getRecordedEvents()) {
            if (event.id.equals(id)) {
                found = event;
            }
        }
        return found;
    }

    @Test
    public void reportersSendTheirEventsWithBasicInfoAndFlag() {
        LoginReporter.reportLoginClick(LoginType.Facebook);
        LoginReporter.reportLoginClick(LoginType.MOBILE);
        LoginReporter.reportPhonePasswordEnter(7);
        PayReporter.reportPayProc("buy", "sku1");
        PushClickTracker.reportPushClick(false, MainLinkType.MAIN_CHAT);
        PushClickTracker.reportPushClick(true, MainLinkType.MAIN_CHAT);

        // Six calls yield three events. The mobile login click and the phone password report
        // record nothing, and only one of the two push clicks is recorded.
        assertEquals(List.of("a_login_facebook_c", "PAY_PROC", "PUSH_CLICK"), eventIds());
        MobclickAgent.Event pay = lastEvent("PAY_PROC");
        // The pay report joins its tag and sku into one "result" attribute,
        // "procTag:buy,sku:sku1".
        assertEquals("procTag:buy,sku:sku1", pay.attributes.get("result"));
        assertEquals(AppInfoUtils.INSTANCE.getVersionName(), pay.attributes.get("version"));
        assertEquals(1, pay.value);
        assertEquals("MAIN_CHAT", lastEvent("PUSH_CLICK").attributes.get("label"));
    }

    @Test
    public void connectedExceptionIsReportedWithoutClassNamesAndCut() {
        // The message is 200 'x' characters, longer than the 80 kept.
        String message = new String(new char[200]).replace('\0', 'x');
        ExceptionReporter.reportConnectedException(new SocketTimeoutException(message), "key");

        Map<String, String> attributes = lastEvent("ON_EXC_REPORT").attributes;
        String result = attributes.get("result");
        // The expected text is the exception text with its class name removed, which leaves ": "
        // followed by the x's, cut to 80 characters.
        assertEquals(80, result.length());
        assertFalse(result.contains("SocketTimeoutException"));
        assertTrue(result.trim().startsWith(": xxx"));
    }

    @Test
    public void baseTrackerSendsGoogleAnalyticsEventHits() {
        BaseTracker.track("live_play", "hot");
        List<Map<String, String>> hits = trackerHits();
        Map<String, String> hit = hits.get(hits.size() - 1);
        // These keys are measurement-protocol parameters: hit type, event action and event label.
        assertEquals("event", hit.get("&t"));
        assertEquals("live_play", hit.get("&ea"));
        assertEquals("hot", hit.get("&el"));
    }

    private static List<Map<String, String>> trackerHits() {
        try {
            java.lang.reflect.Field field = BaseTracker.class.getDeclaredField("tracker");
            field.setAccessible(true);
            // The field is static, hence get(null). A missing field becomes an AssertionError, so
            // the test fails.
            return ((com.google.android.gms.analytics.Tracker) field.get(null)).getSentHits();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * The Application schedules the ABI report: a second after start, once per three hours.
     */
    @Test
    public void appStartReportsTheAbiOncePerThreeHours() {
        // Two seconds of looper time runs the report that the Application posted one second after
        // start.
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(2, TimeUnit.SECONDS);
        MobclickAgent.Event report = lastEvent("TECH_SPEC_DETECT");
        assertTrue(report != null);
        assertFalse(report.attributes.get("arch").isEmpty());

        AppStartTask.schedulePostCreateTask(AppInfoUtils.INSTANCE.getContext());
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(2, TimeUnit.SECONDS);
        // A second schedule inside the three-hour window adds no event.
        assertEquals(1, eventIds().stream().filter("TECH_SPEC_DETECT"::equals).count());

        // Clearing this refresh time lets the next schedule report again, which raises the count
        // to 2.
        ReqLimitPref.resetRefreshTime("REFRESH_APP_CHECK");
        AppStartTask.schedulePostCreateTask(AppInfoUtils.INSTANCE.getContext());
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(2, TimeUnit.SECONDS);
        assertEquals(2, eventIds().stream().filter("TECH_SPEC_DETECT"::equals).count());
    }
}
