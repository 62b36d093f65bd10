/*
 * Stores whether the user has rated the app, when the rate timestamp was last saved, and per-key
 * alert counters, all through the inherited UserKey accessors.
 */
package com.lanvalix.model.pref.user;

public class RatePref extends UserPreferences {

    private static final String TAG_RATE_US = "TAG_RATE_US";

    private static final String TAG_USER_RATE_TIMESTAMP = "TAG_USER_RATE_TIMESTAMP";
    protected static final String TAG_LIKE_LIMIT = "TAG_LIKE_LIMIT";



    public static Boolean hasRate() {
        return getBooleanUserKey(TAG_RATE_US, false);
    }

    public static void saveRateUs() {
        saveBooleanUserKey(TAG_RATE_US, true);
    }

    public static void resetRateUs() {
        saveBooleanUserKey(TAG_RATE_US, false);
    }

    public static void saveRateTimestamp() {
        saveLongUserKey(TAG_USER_RATE_TIMESTAMP, System.currentTimeMillis());
    }

    public static boolean isInRateTime() {
        long rateTimeStamp = getLongUserKey(TAG_USER_RATE_TIMESTAMP, 0L);
        long times = System.currentTimeMillis() - rateTimeStamp;
        // 1000*60*60*36 is 129,600,000 ms, or 36 hours, which fits in an int. With no saved
        // timestamp the difference is the full current time, so the method returns true.
        return times > 1000 * 60 * 60 * 36;
    }


    protected static boolean canAlertBy(String loginTypeKey, int limitAlertTime) {
        boolean alerted = false;
        int sendDoubtCount = getIntUserKey(loginTypeKey, 0);
        // With limitAlertTime 3, the first two calls see counts 0 and 1, store 1 and 2, and return
        // false. Every later call returns true without incrementing. A limit of 0 or 1 returns
        // true at once.
        if (sendDoubtCount >= limitAlertTime - 1) {
            alerted = true;
        } else {
            saveIntUserKey(loginTypeKey, ++sendDoubtCount);
        }
        return alerted;
    }

    // 未评分时在本地保存已评分的标志
    public static void toAvoidBanUserRate() {
        if (!RatePref.hasRate()) {
            RatePref.saveRateUs();
        }
    }
}
