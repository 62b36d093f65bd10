/*
 * Checks that saving update info posts an ApkUpdateEvent on the bus each time, and that only a
 * forced code above the installed versionCode 1 makes the update forced. The test instance
 * subscribes to the bus before saving and unsubscribes at the end. The last saved info is read
 * back whole.
 */
package com.lanvalix.core;

import com.lanvalix.data.event.EventBus;
import com.lanvalix.event.update.ApkUpdateEvent;
import com.lanvalix.model.vo.update.ApkUpdateInfo;
import com.lanvalix.sys.update.ApkUpdatePref;
import com.squareup.otto.Subscribe;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Update info is stored and compared with the installed version (versionCode 1).
 */
@RunWith(RobolectricTestRunner.class)
public class ApkUpdatePrefTest {

    /**
     * Each save appends its isNeedUpdate flag here, in posting order.
     */
    private final List<Boolean> events = new ArrayList<>();

    @Subscribe
    public void onUpdate(ApkUpdateEvent event) {
        events.add(event.isNeedUpdate);
    }

    private static ApkUpdateInfo info(long optional, long forced) {
        ApkUpdateInfo info = new ApkUpdateInfo();
        info.setOptionVersionCode(optional);
        info.setOptionVersionName("v" + optional);
        info.setForceVersionCode(forced);
        info.setApkSize(1234);
        return info;
    }

    @Test
    public void newerVersionsAskForAnUpdateAndOnlyTheMinimumForcesIt() {
        EventBus.register(this);
        // An optional code of 1 equals the installed one, so the posted flag is false.
        ApkUpdatePref.saveApkUpdateInfo(info(1, 0));
        // Code 2 is newer, so an update is offered, but it is not forced because the forced code
        // is 0.
        ApkUpdatePref.saveApkUpdateInfo(info(2, 0));
        assertFalse(ApkUpdatePref.isNeedForceUpdate());
        // Forced code 3 exceeds 1, so this save forces the update and posts true, even with an
        // optional code of 0.
        ApkUpdatePref.saveApkUpdateInfo(info(0, 3));
        assertTrue(ApkUpdatePref.isNeedForceUpdate());
        assertEquals(List.of(false, true, true), events);

        // The loaded info is the last one saved, which replaced the earlier two entirely.
        ApkUpdateInfo loaded = ApkUpdatePref.loadApkUpdateInfo();
        assertEquals(3, loaded.getForceVersionCode());
        assertEquals("v0", loaded.getOptionVersionName());
        assertEquals(1234, loaded.getApkSize());
        EventBus.unregister(this);
    }
}
