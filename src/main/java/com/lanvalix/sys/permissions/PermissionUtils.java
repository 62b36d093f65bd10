package com.lanvalix.sys.permissions;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;
import android.support.v4.content.ContextCompat;

import com.lanvalix.tools.ResourceUtils;

/**
 * The app's permission requests.
 */
public class PermissionUtils {

    /**
     * Why the permissions of that kind are needed, as shown when they were refused.
     */
    public static String getPermissionTips(PermissionType type) {
        return ResourceUtils.getString(type.tipsResId);
    }

    /** request code of the float window's permission screen */
    public static final int REQUEST_FLOAT_PERMISSION = 411;
    /** request code of the app's permission settings */
    public static final int REQUEST_PERMISSION_SETTINGS = 320;

    public static boolean hasFloatPermission(Activity activity) {
        return Settings.canDrawOverlays(activity);
    }

    /**
     * A live keeps playing in a float window only with the permission to draw over other apps.
     */
    public static boolean shouldRequestFloatPermission(Activity activity) {
        return !hasFloatPermission(activity);
    }

    public static void requestFloatPermission(Activity activity) {
        activity.startActivityForResult(new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                Uri.fromParts("package", activity.getPackageName(), null)), REQUEST_FLOAT_PERMISSION);
    }

    /**
     * The microphone for a link: granted goes on at once, otherwise the app's settings open
     * (answered with REQUEST_PERMISSION_SETTINGS; requestCode names the asker's purpose).
     */
    public static void requestPermissions(Activity activity, int requestCode, PermissionCallback callback) {
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED) {
            callback.onGranted();
        } else {
            activity.startActivityForResult(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                    Uri.fromParts("package", activity.getPackageName(), null)), REQUEST_PERMISSION_SETTINGS);
        }
    }
}
