/*
 * Counts uses of a named quota and tracks the time of the last use, both stored under keys built
 * from the quota id. Callers check hasQuota first and call consumeQuota once the action happens.
 * consumeQuota raises the count and stamps the time. hasQuota only resets the count to 0, when the
 * day has turned over or the interval has passed.
 */
package com.lanvalix.model.pref.user;

import com.lanvalix.common.date.TimeUtils;
import com.lanvalix.common.logger.Ln;

public class QuotaDayPref extends UserPreferences {
    public static boolean hasQuota(String quotaId, int maxQuota) {
        long lastUpdate = getLastUpdate(quotaId);
        // TimeUtils.isNewDay decides the reset. The timestamp is left as it is, so the reset
        // repeats on each check until consumeQuota stamps a new time.
        if (TimeUtils.isNewDay(lastUpdate)) {
            Ln.d("hasQuota is overtime reset:" + quotaId + ",maxCount:" + maxQuota);
            saveQuotaCount(quotaId, 0);
            return true;
        } else {
            int count = getQuotaCount(quotaId);
            Ln.d("hasQuota is not overtime:" + quotaId + ",maxCount:" + maxQuota + ",count:" + count);
            // With maxQuota 3, counts 0, 1 and 2 pass and 3 blocks, so three consumeQuota calls
            // fit in one window.
            if (count >= maxQuota) {
                return false;
            }
            return true;
        }
    }

    public static boolean hasQuota(String quotaId, int maxQuota, long intervalTime) {
        long lastUpdate = getLastUpdate(quotaId);
        // With no timestamp, lastUpdate is 0 and the difference is the full current clock value,
        // so the check passes for any realistic interval; resetLastUpdate relies on this.
        if (System.currentTimeMillis() - lastUpdate > intervalTime) {
            Ln.d("hasQuota is overtime reset:" + quotaId + ",maxCount:" + maxQuota);
            saveQuotaCount(quotaId, 0);
            return true;
        } else {
            int count = getQuotaCount(quotaId);
            Ln.d("hasQuota is not overtime:" + quotaId + ",maxCount:" + maxQuota + ",count:" + count);
            if (count >= maxQuota) {
                return false;
            }
            return true;
        }
    }

    public static void consumeQuota(String quotaId) {
        int quotaCount = getQuotaCount(quotaId);
        quotaCount++;
        saveQuotaCount(quotaId, quotaCount);
        setLastUpdate(quotaId);
        Ln.d("consumeQuota:" + quotaId + ",quotaCount:" + quotaCount);
    }

    public static void setLastUpdate(String quotaId) {
        saveLongUserKey(getQuotaUpdateKey(quotaId), System.currentTimeMillis());
    }

    // 重置上次消费时间
    public static void resetLastUpdate(String quotaId) {
        saveLongUserKey(getQuotaUpdateKey(quotaId), 0);
    }


    public static long getLastUpdate(String quotaId) {
        return getLongUserKey(getQuotaUpdateKey(quotaId), 0);
    }


    public static void saveQuotaCount(String quotaId, int count) {
        saveIntUserKey(getQuotaCountKey(quotaId), count);
    }

    public static int getQuotaCount(String quotaId) {
        return getIntUserKey(getQuotaCountKey(quotaId), 0);
    }

    private static String getQuotaCountKey(String quotaId) {
        // For quotaId "invite" the keys are "invite-Count" and "invite-Update".
        return quotaId + "-Count";
    }

    private static String getQuotaUpdateKey(String quotaId) {
        return quotaId + "-Update";
    }
}
