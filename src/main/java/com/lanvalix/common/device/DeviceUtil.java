package com.lanvalix.common.device;

import android.content.Context;
import android.os.Build;

/**
 * What the app tells servers about the device, and its screen's units.
 */
public class DeviceUtil {

    /**
     * The Android version, e.g. "Android 15".
     */
    public static String getAndroidOS() {
        return "Android " + Build.VERSION.RELEASE;
    }

    /**
     * dp in pixels of this screen, rounded.
     */
    public static int dp2px(Context context, float dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    /**
     * sp (text size, with the user's font scale) in pixels of this screen, rounded.
     */
    public static int sp2px(Context context, float sp) {
        return Math.round(sp * context.getResources().getDisplayMetrics().scaledDensity);
    }
}
