/*
 * Robolectric tests of AdGate, which decides whether ads show, and of AdManager's prefetch for the
 * conversation position. The anonymous subscriber collects each AdEvent posted on the EventBus.
 * AdPool holds a loaded conversation ad, MobclickAgent records load errors, and AdInventory sets
 * what the ad unit serves. setUp and tearDown reset these shared statics, so a test does not see
 * ads, events, records or a signed-in user left by another.
 */
package com.lanvalix.md.ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.ApplicationInfo;
import android.os.Bundle;
import android.os.Looper;

import com.google.android.gms.ads.AdInventory;
import com.lanvalix.data.event.EventBus;
import com.lanvalix.md.ad.loader.AdEvent;
import com.lanvalix.md.ad.loader.AdGate;
import com.lanvalix.md.ad.loader.AdManager;
import com.lanvalix.md.ad.loader.AdPool;
import com.lanvalix.model.pref.data.UserPref;
import com.lanvalix.model.service.MeService;
import com.lanvalix.model.vo.ad.MicoAdPositionTag;
import com.lanvalix.model.vo.info.AdSource;
import com.lanvalix.model.vo.user.UserInfo;
import com.squareup.otto.Subscribe;
import com.umeng.analytics.MobclickAgent;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/**
 * The ad gate, and the AdMob native prefetch for the conversation position on the ads stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class AdsTest {

    /**
     * Filled by the subscriber, which is registered in setUp and unregistered in tearDown.
     */
    private final List<AdEvent> events = new ArrayList<>();
    private final Object subscriber = new Object() {
        @Subscribe
        public void onAdLoadResult(AdEvent event) {
            events.add(event);
        }
    };

    @Before
    public void setUp() {
        AdInventory.clear();
        MobclickAgent.clearRecords();
        while (AdPool.pollConvAd() != null) {
            // drain what an earlier test left
        }
        EventBus.register(subscriber);
    }

    @After
    public void tearDown() {
        EventBus.unregister(subscriber);
        AdInventory.clear();
        MeService.clear();
    }

    @Test
    public void gateKeepsAdsFromVipUsersAndChannel16UnlessForced() {
        // With no user signed in, ads are on.
        assertTrue(AdGate.isAdEnabled());

        // VIP level 200 turns ads off: prefetch returns null and posts no event, even with an ad
        // waiting in the inventory.
        logIn(200);
        assertFalse(AdGate.isAdEnabled());
        AdInventory.serve("ADMOB_UNIT_ID_CONV", AdInventory.APP_INSTALL);
        assertNull(AdManager.prefetch(MicoAdPositionTag.AD_CONV));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(events.isEmpty());

        // debug builds show ads to everyone
        appInfo().flags |= ApplicationInfo.FLAG_DEBUGGABLE;
        assertTrue(AdGate.isAdEnabled());
        // Clears the flag again so the checks below run as a release build.
        appInfo().flags &= ~ApplicationInfo.FLAG_DEBUGGABLE;

        // VIP level 100 keeps ads on. After that, a CHANNEL meta-data value of 16 turns them off
        // and 15 turns them back on.
        logIn(100);
        assertTrue(AdGate.isAdEnabled());
        appInfo().metaData = new Bundle();
        appInfo().metaData.putInt("CHANNEL", 16);
        assertFalse(AdGate.isAdEnabled());
        appInfo().metaData.putInt("CHANNEL", 15);
        assertTrue(AdGate.isAdEnabled());
    }

    @Test
    public void prefetchedConvAdReachesThePoolAndTheSubscribers() {
        AdInventory.serve("ADMOB_UNIT_ID_CONV", AdInventory.APP_INSTALL);
        AdManager.prefetch(MicoAdPositionTag.AD_CONV);
        // a second prefetch while the first loads starts nothing
        AdManager.prefetch(MicoAdPositionTag.AD_CONV);
        shadowOf(Looper.getMainLooper()).idle();

        // One load posts two AdEvents in no fixed order, so the successful one is picked by its
        // flag.
        assertEquals(2, events.size());
        AdEvent loaded = events.get(0).success ? events.get(0) : events.get(1);
        assertTrue(loaded.success);
        assertEquals(AdSource.Admob_App, loaded.source);
        assertEquals(MicoAdPositionTag.AD_CONV, loaded.tag);
        // The pool holds exactly the one loaded ad.
        assertNotNull(AdPool.pollConvAd());
        assertNull(AdPool.pollConvAd());

        // other positions are not prefetched
        events.clear();
        AdManager.prefetch(MicoAdPositionTag.AD_PROFILE_PHOTO);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(events.isEmpty());
    }

    @Test
    public void failedLoadPostsAFailureAndCountsIt() {
        // The unit serves a content ad instead of an app-install one, and the conversation load
        // fails.
        AdInventory.serve("ADMOB_UNIT_ID_CONV", AdInventory.CONTENT);
        AdManager.prefetch(MicoAdPositionTag.AD_CONV);
        shadowOf(Looper.getMainLooper()).idle();

        AdEvent failed = events.get(0).success ? events.get(1) : events.get(0);
        assertFalse(failed.success);
        assertEquals(AdSource.Admob_App, failed.source);
        assertEquals(MicoAdPositionTag.AD_CONV, failed.tag);
        MobclickAgent.Event stat = MobclickAgent.getRecordedEvents().get(0);
        assertEquals("ADMOB_APP_LOAD_ERROR", stat.id);
        // The label reads "errorCode :" plus the code, then ",micoAdPositionTag:" plus the
        // position; the code is 3 here.
        assertEquals("errorCode :3,micoAdPositionTag:AD_CONV", stat.attributes.get("label"));
        assertEquals(1, MobclickAgent.getRecordedEvents().size());

        // the failure cleared the loading flag: the next prefetch loads again
        events.clear();
        AdManager.prefetch(MicoAdPositionTag.AD_CONV);
        shadowOf(Looper.getMainLooper()).idle();
        // Two events again, as for the first load.
        assertEquals(2, events.size());
    }

    /**
     * Saves uid 7 and replaces MeService's user with one of that id and VIP level, which AdGate
     * then reads.
     */
    private static void logIn(int vipLevel) {
        UserPref.saveUID(7);
        MeService.clear();
        UserInfo me = new UserInfo();
        me.setUid(7);
        me.setVipLevel(vipLevel);
        MeService.setThisUser(me);
    }

    /**
     * The shadow package manager's own ApplicationInfo, so changes to its flags and metaData are
     * seen by AdGate.
     */
    private static ApplicationInfo appInfo() {
        String packageName = RuntimeEnvironment.getApplication().getPackageName();
        return shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .getInternalMutablePackageInfo(packageName).applicationInfo;
    }
}
