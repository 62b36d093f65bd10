/*
 * Rate-limits actions by saving the last time each keyed action ran and comparing the elapsed
 * milliseconds against an interval. saveRefreshTime, resetRefreshTime and the canInvoke family
 * share the inherited UserKey long accessors. The log upload check, the GIF key check and the
 * error count use the plain getLong/getInt/saveLong/saveInt accessors, so a key's writer and
 * reader must come from the same family. Callers test a canInvoke variant before the action and
 * call saveRefreshTime after it, because nothing is stamped automatically.
 */
package com.lanvalix.model.pref.user;

import com.lanvalix.constants.AppConstants2;

public class ReqLimitPref extends UserPreferences {

    /**
     * These values double as stored names, so changing one forgets the last saved time for that
     * action.
     */
    public static final String TAG_VIDEO_CACHE = "TAG_VIDEO_CACHE";
    public static final String REFRESH_APP_CHECK = "REFRESH_APP_CHECK";
    public static final String REFRESH_APP_DAY_UNREAD = "REFRESH_APP_DAY_UNREAD";
    public static final String REFRESH_FB_INVITE_JSON = "REFRESH_FB_INVITE_JSON";
    public static final String REFRESH_APPCNETER_JSON = "REFRESH_APPCNETER_JSON";
    public static final String REFRESH_DISCOVERY = "REFRESH_DISCOVERY";
    public static final String REFRESH_RICH_AD = "REFRESH_RICH_AD";
    public static final String REFRESH_GIF_KEY = "REFRESH_GIF_KEY";
    public static final String REFRESH_PUSH_SEQ = "REFRESH_PUSH_SEQ";
    public static final String REFRESH_MICO_HELP_CENTER = "REFRESH_MICO_HELP_CENTER";
    public static final String REFRESH_MICO_HELP_CENTER_NEW = "REFRESH_MICO_HELP_CENTER_NEW";
    public static final String REFRESH_STICKER_GUIDE = "REFRESH_STICKER_GUIDE";
    public static final String REFRESH_STICKER_RECOMMEND = "REFRESH_STICKER_RECOMMEND";
    public static final String REFRESH_LATESTNOTICE = "REFRESH_LATESTNOTICE";
    public static final String LAST_TIME_AUTO_UPLOAD_LOG = "LAST_TIME_AUTO_UPLOAD_LOG";
    public static final String ERROR_MSG_COUNT = "ERROR_MSG_COUNT";
    public static final String REFRESH_INSERT_NEARBY_GROUP = "REFRESH_INSERT_NEARBY_GROUP";
    public static final String REFRESH_RELATION = "REFRESH_RELATION";
    public static final String REFRESH_RECENT_ONLINE_USER = "REFRESH_RECENT_ONLINE_USER";
    public static final String NEARBY_APK_SHOW_LIMIT = "NEARBY_APK_SHOW_LIMIT";
    public static final String REFRESH_ROAM_CITY = "REFRESH_ROAM_CITY";
    public static final String REFRESH_SUB_FOLLOW = "REFRESH_SUB_FOLLOW";
    public static final String UPDATE_LABELS = "UPDATE_LABELS";
    public static final String UPDATE_LIVE_ROOM_GIFT_RES = "UPDATE_LIVE_ROOM_GIFT_RES";
    public static final String LIVE_BROADCASTING_PUSH_LIMIT = "LIVE_BROADCASTING_PUSH_LIMIT";

    public static final String REFRESH_SAYHI_TEMPLATES = "REFRESH_SAYHI_TEMPLATES"; // 打招呼的配置模板
    public static void saveRefreshTime(String key) {
        saveLongUserKey(key, System.currentTimeMillis());
    }

    private static long getRefreshTime(String key) {
        return getLongUserKey(key, 0L);
    }

    public static void resetRefreshTime(String key) {
        // Storing 0 makes the next canInvoke check pass for any realistic interval, since the
        // elapsed time becomes the full current clock value.
        saveLongUserKey(key, 0L);
    }

    public static boolean canInvoke(String key, long milliSeconds) {
        // AppConstants2.isAdmin() skips the interval entirely. canInvokeTest swaps this for
        // isTest(), and canInvokeNoAdmin has no bypass.
        if (AppConstants2.isAdmin()) {
            return true;
        }
        long lastTime = getRefreshTime(key);
        // The comparison is strictly greater, so with milliSeconds 60000 a stamp exactly 60000 ms
        // old still blocks.
        return System.currentTimeMillis() - lastTime > milliSeconds;
    }

    /**
     * 测试环境下不做间隔限制
     * @param key           校验的key
     * @param milliSeconds  间隔的时间
     */
    public static boolean canInvokeTest(String key, long milliSeconds) {
        if (AppConstants2.isTest()) {
            return true;
        }
        long lastTime = getRefreshTime(key);
        return System.currentTimeMillis() - lastTime > milliSeconds;
    }


    /**
     * 不考虑管理员或测试环境，只按间隔判断
     * @param key           校验的key
     * @param milliSeconds  间隔的时间
     */
    public static boolean canInvokeNoAdmin(String key, long milliSeconds) {
        long lastTime = getRefreshTime(key);
        return System.currentTimeMillis() - lastTime > milliSeconds;
    }

    /**
     * 是否可以 自动上传 reqlog/conlog 执行log
     * @return true：可以上传  false：已有 记录对应数据上传时，同样的类型必须满足（默认）7天才可以执行一次
     */
    public static boolean isCanAutoUpLoadLog() {
        long lastUploadTime = getLong(LAST_TIME_AUTO_UPLOAD_LOG, 0l);
        if (lastUploadTime > 0) {
            long between = System.currentTimeMillis() - lastUploadTime;//得到两者的毫秒数
            // Integer division drops partial days, so 7.9 days gives 7 and blocks, while 8 days
            // gives 8 and passes. No saved time, or a non-positive one, passes at once.
            int day = (int) (between / 1000 / 60 / 60 / 24);
            return day > 7 ? true : false;
        }
        return true;
    }

    /**
     * 设置上传上次log的时间
     */
    public static void updateLastUpLoadTime() {
        saveLong(LAST_TIME_AUTO_UPLOAD_LOG, System.currentTimeMillis());
    }

    /**
     * 获取失败文案的count
     */
    public static int getErrorMsgCount() {
        return getInt(ERROR_MSG_COUNT, 0);
    }

    /**
     * 更新错误信息的count数
     */
    public static void updateErrorMsgCount(int count) {
        saveInt(ERROR_MSG_COUNT, count);
    }

    /**
     * GIFKEY 是否需要刷新
     */
    public static boolean isCanRefreshGifKey() {
        long lastTime = getLong(REFRESH_GIF_KEY, 0l);
        if (lastTime > 0) {
            long between = System.currentTimeMillis() - lastTime;
            int h = (int) (between / 1000 / 60 / 60);
            // Partial hours are dropped, so 23.9 hours since the stamp gives 23 and returns false,
            // while 24 hours returns true.
            if (h >= 24) {
                return true;
            }
        } else {
            return true;
        }
        return false;
    }

    /**
     * 刷新 GIFKEY
     */
    public static void updateGifKeyUpdateTime() {
        // Written with saveLong to match the getLong read in isCanRefreshGifKey; saveRefreshTime
        // would write through the UserKey accessor instead.
        saveLong(REFRESH_GIF_KEY, System.currentTimeMillis());
    }
}
