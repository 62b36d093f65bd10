package com.lanvalix.common.device;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;

import com.lanvalix.common.util.AppInfoUtils;

import java.util.ArrayList;
import java.util.List;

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
     * The device's Android id, which names it as a test device to the ad services.
     */
    public static String getAndroidDid() {
        return Settings.Secure.getString(AppInfoUtils.INSTANCE.getContext().getContentResolver(), Settings.Secure.ANDROID_ID);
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

    /**
     * The package names of the apps installed on the device.
     */
    public static List<String> getInstallApps() {
        List<String> packages = new ArrayList<>();
        for (PackageInfo info : AppInfoUtils.INSTANCE.getContext().getPackageManager().getInstalledPackages(0)) {
            packages.add(info.packageName);
        }
        return packages;
    }

    public static boolean isAppInstalled(Context context, String packageName) {
        if (packageName == null) {
            return false;
        }
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
