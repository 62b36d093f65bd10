package com.google.android.gms.ads;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for Google Mobile Ads (ad services are not rebuilt): the ad server's answer per ad unit id.
 * A test sets it with serve(..); the start sets it with the system property "ads.inventory"
 * (for example "ADMOB_UNIT_ID_CONV=app_install,YOUR_ADMOB_REWARDED_AD_UNIT_ID=rewarded").
 * An ad unit id that serves nothing answers ERROR_CODE_NO_FILL.
 */
public final class AdInventory {

    public static final String APP_INSTALL = "app_install";
    public static final String CONTENT = "content";
    public static final String REWARDED = "rewarded";

    private static final Map<String, String> SERVED = new ConcurrentHashMap<>();

    private AdInventory() {
    }

    public static void serve(String adUnitId, String format) {
        SERVED.put(adUnitId, format);
    }

    public static void clear() {
        SERVED.clear();
    }

    public static boolean serves(String adUnitId, String format) {
        if (adUnitId == null) {
            return false;
        }
        String served = SERVED.get(adUnitId);
        if (served == null) {
            for (String entry : System.getProperty("ads.inventory", "").split(",")) {
                if (entry.trim().equals(adUnitId + "=" + format)) {
                    return true;
                }
            }
        }
        return format.equals(served);
    }
}
