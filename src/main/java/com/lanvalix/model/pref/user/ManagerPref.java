/*
 * Thin wrappers over the inherited UserKey accessors, keyed by the public constants declared here
 * or by any key a caller passes. The long, string and int setters log each key and value at debug
 * level. getRefreshTime adds a zero-means-default rule, and getKittyLoadOptConfig turns a JSON
 * string saved under KittyLoadOptConfig into an OptInfo. The class keeps no state of its own, so a
 * getter sees only what a matching setter, or another writer of the same key, has stored.
 */
package com.lanvalix.model.pref.user;

import com.lanvalix.common.json.JsonWrapper;
import com.lanvalix.common.logger.Ln;
import com.lanvalix.common.util.Utils;
import com.lanvalix.model.vo.info.OptInfo;

public class ManagerPref extends UserPreferences {

    /**
     * These values are the stored key names, so changing a string orphans whatever was saved under
     * the old one.
     */
    public static final String OptTestConfig = "OptTestConfig"; //测试配置

    public static final String KittyLoadOptConfig = "KittyLoadOptConfig"; // 加载界面配置

    public static final String AdEnterFrq = "AdEnterFrq"; // 登录后限频
    public static final String AdEnterPre = "AdEnterPre"; // 登录后预加载信息缓存
    public static final String AdAppDayPre = "AdAppDayPre"; // 首次启动预加载信息缓存
    public static final String AdMDSplashPre = "AdMDSplashPre";
    public static final String AdLoadingSplashNewFrq = "AdLoadingSplashNewFrq";
    public static final String AdMDNearbyPre = "AdMDNearbyPre";
    public static final String AdMDNearbyPosition = "AdMDNearbyPosition";
    public static final String AdMomentDetailPre = "AdMomentDetailPre";
    public static final String AdCommentLikePre = "AdCommentLikePre";
    public static final String AdPhotoPre = "AdPhotoPre";
    public static final String AdNearbyPro = "AdNearbyPro";
    public static final String AdSplashPro = "AdSplashPro";
    public static final String AdNearbyAdPre = "AdNearbyAdPre";

    public static final String AdMomentImagePro = "AdMomentImagePro";

    public static final String AdPhotoWallImagePro = "AdPhotoWallImagePro";

    public static final String AdProfileInfoPro = "AdProfileInfoPro";

    public static final String AdProfilePhotoPro = "AdProfilePhotoPro";

    public static final String AdFeedListPro = "AdFeedListPro";

    public static final String AdWeatherPre = "AdWeatherPre";

    public static final String NearbyAdFirst = "NearbyAdFirst";
    public static final String NearbyAdFrom = "NearbyAdFrom";
    public static final String NearbyAdEnd = "NearbyAdEnd";
    public static final String NearbyAdDistance = "NearbyAdDistance";
    public static final String NearbyAdUIType = "NearbyAdUIType";

    public static final String AdVisitorInterstitialPro = "AdVisitorInterstitialPro";
    public static final String AdProfileInterstitialPro = "AdProfileInterstitialPro";
    public static final String AdReturnPre = "AdReturnPre";
    public static final String AdReturnFrq = "AdReturnFrq";

    public static void saveManagerBool(String key, boolean value) {
        saveBooleanUserKey(key, value);
    }

    public static boolean getManagerBool(String key) {
        // Unset keys read as false.
        return getBooleanUserKey(key, false);
    }

    public static long getManagerLong(String key) {
        // Delegates to the two-argument overload with 0 as the default.
        return getManagerLong(key, 0L);
    }

    // 获取刷新间隔，为0时返回默认值
    public static long getRefreshTime(String key, long value) {
        long time = getLongUserKey(key, value);
        // A stored 0 is treated like a missing value. With value 60000, a stored 0 returns 60000,
        // a stored 30000 returns 30000, and an unset key returns 60000 through the read's own
        // default.
        if (!Utils.isZeroLong(time)) {
            return time;
        } else {
            return value;
        }
    }

    public static long getManagerLong(String key, long value) {
        return getLongUserKey(key, value);
    }

    public static void saveManagerLong(String key, long value) {
        Ln.d("saveManagerLong key:" + key + ",value:" + value);
        saveLongUserKey(key, value);
    }

    public static String getManagerString(String key) {
        // Unset keys read as an empty string, which getKittyLoadOptConfig treats as no config.
        return getStringUserKey(key, "");
    }

    public static void saveManagerString(String key, String value) {
        Ln.d("saveManagerString key:" + key + ",value:" + value);
        saveStringUserKey(key, value);
    }

    public static int getManagerInt(String key, int value) {
        return getIntUserKey(key, value);
    }

    public static void saveManagerInt(String key, int value) {
        Ln.d("saveManagerInt key:" + key + ",value:" + value);
        saveIntUserKey(key, value);
    }


    public static OptInfo getKittyLoadOptConfig() {
        OptInfo optInfo = null;
        try {
            String optConfig = getManagerString(KittyLoadOptConfig);
            // Returns null when the saved string is empty, when the parsed wrapper is null, or
            // when the image field is empty. Any Throwable is logged through Ln.e, and the method
            // then falls through to return optInfo.
            if (Utils.isNotEmptyString(optConfig)) {
                JsonWrapper optObj = new JsonWrapper(optConfig);
                if (Utils.isNotNull(optObj) && optObj.isNotNull()) {
                    optInfo = new OptInfo();
                    optInfo.image = optObj.get("image");
                    optInfo.link = optObj.get("link");
                    // Only image, link and linkId are copied, and any other JSON fields are
                    // dropped.
                    optInfo.linkId = optObj.get("linkId");

                    // An entry without an image counts as no config, even if the link fields are
                    // set.
                    if (Utils.isEmptyString(optInfo.image)) {
                        return null;
                    }

                    return optInfo;
                }
            }
        } catch (Throwable e) {
            Ln.e(e);
        }

        return optInfo;
    }
}
