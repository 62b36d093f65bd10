package com.lanvalix.sys.guide;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import com.lanvalix.common.logger.Ln;
import com.lanvalix.md.dialog.ToastHelper;
import com.lanvalix.md.main.utils.LocatePermissionHelper;
import com.lanvalix.model.pref.user.TipPointPref;

import lib.basement.R;

/**
 * The location permission guide of the people page. The first time the page loads without the
 * permission, the app's settings screen opens (its result, request code 320, resumes the page);
 * after a first list without it, a tip asks for it once.
 */
public class PermissionGuide {

    public static final int REQUEST_CODE = 320;

    /**
     * @return whether the guide opened (the page then loads when it returns)
     */
    public static boolean checkAndShow(Activity activity, String pageTag) {
        if (activity == null || LocatePermissionHelper.hasPermission(activity)
                || !TipPointPref.isTipsFirstAndSet("TAG_LOCATION_PERMISSION_GUIDE")) {
            return false;
        }
        Ln.d("PermissionGuide", "guide for " + pageTag);
        activity.startActivityForResult(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", activity.getPackageName(), null)), REQUEST_CODE);
        return true;
    }

    public static void showAfterDataLoaded(Activity activity) {
        if (activity != null && !LocatePermissionHelper.hasPermission(activity)
                && TipPointPref.isTipsFirstAndSet("TAG_LOCATION_PERMISSION_TIP")) {
            ToastHelper.showToast(R.string.string_location_permission_tip);
        }
    }
}
