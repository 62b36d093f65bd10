/*
 * Checks the daily and timed quota counters kept in user preferences. A daily quota refuses once
 * its count is used and refills when its stored update time is a day old. A timed quota compares
 * the uses within its interval against the given maximum.
 */
package com.lanvalix.core;

import com.lanvalix.model.pref.user.UserPreferences;
import com.lanvalix.model.pref.user.QuotaDayPref;
import com.lanvalix.sys.gate.LiveBroadcastPushQuota;
import com.lanvalix.sys.gate.PushQuota;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Daily quotas: N uses a day, refused after, reset on a new day; timed quotas by interval.
 */
@RunWith(RobolectricTestRunner.class)
public class QuotaTest {

    @Test
    public void dailyQuotaRefusesAfterItsCountAndResetsTheNextDay() {
        assertTrue(PushQuota.hasPushQuota());
        PushQuota.consumePushQuota();
        // A single use empties the push quota, so it allows one push a day.
        assertFalse(PushQuota.hasPushQuota());
        // the broadcast tips keep their own count
        assertTrue(LiveBroadcastPushQuota.hasBroadcastPushTipsQuota());

        // Moving the stored update time back 24 hours makes the quota see a new day. That refills
        // it for one more use.
        UserPreferences.saveLongUserKey("QUOTA_PUSH-Update", System.currentTimeMillis() - 24L * 3600 * 1000);
        assertTrue(PushQuota.hasPushQuota());
        PushQuota.consumePushQuota();
        assertFalse(PushQuota.hasPushQuota());
    }

    @Test
    public void timedQuotaCountsWithinItsIntervalOnly() {
        QuotaDayPref.consumeQuota("Q");
        QuotaDayPref.consumeQuota("Q");
        // Two uses within 60 seconds reach a maximum of 2 but stay under a maximum of 3.
        assertFalse(QuotaDayPref.hasQuota("Q", 2, 60000));
        assertTrue(QuotaDayPref.hasQuota("Q", 3, 60000));
        QuotaDayPref.resetLastUpdate("Q");
        // Resetting the last update restarts the count, so a maximum of 2 passes again.
        assertTrue(QuotaDayPref.hasQuota("Q", 2, 60000));
    }
}
