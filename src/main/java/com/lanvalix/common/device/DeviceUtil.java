package com.lanvalix.common.device;

import android.os.Build;

/**
 * What the app tells servers about the device.
 */
public class DeviceUtil {

    /**
     * The Android version, e.g. "Android 15".
     */
    public static String getAndroidOS() {
        return "Android " + Build.VERSION.RELEASE;
    }
}
