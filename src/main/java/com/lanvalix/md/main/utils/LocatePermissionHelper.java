package com.lanvalix.md.main.utils;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;

import com.lanvalix.R;
import com.lanvalix.md.base.ui.BaseListAdapter;
import com.lanvalix.sys.guide.PermissionGuide;
import com.lanvalix.sys.permissions.PermissionCallback;

import widget.md.view.swiperefresh.RecyclerSwipeLayout;

/**
 * The location permission the nearby lists need. Without it the list is told at once (onDenied);
 * with showDialog the user is also offered the app's settings screen, and the list resumes its
 * load when that screen returns (handleActivityResult).
 */
public class LocatePermissionHelper {

    public static final int REQUEST_LOCATE_SETTINGS = 321;

    public static boolean hasPermission(Context context) {
        return ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED;
    }

    public static void requestPermission(final Fragment fragment, PermissionCallback callback, boolean showDialog) {
        Context context = fragment.getContext();
        if (context == null) {
            return;
        }
        if (hasPermission(context)) {
            callback.onGranted();
            return;
        }
        callback.onDenied();
        if (showDialog && fragment.isAdded()) {
            new AlertDialog.Builder(context)
                    .setMessage(R.string.string_location_permission_tip)
                    .setPositiveButton(R.string.string_set_up, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            if (fragment.isAdded()) {
                                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                        Uri.fromParts("package", fragment.getContext().getPackageName(), null));
                                fragment.startActivityForResult(intent, REQUEST_LOCATE_SETTINGS);
                            }
                        }
                    })
                    .setNegativeButton(android.R.string.cancel, null)
                    .show();
        }
    }

    /**
     * True when the settings screen (this helper's, or the people page's guide) returned with the
     * permission granted.
     */
    public static boolean isLocateResult(int requestCode, int resultCode) {
        return (requestCode == REQUEST_LOCATE_SETTINGS || requestCode == PermissionGuide.REQUEST_CODE) && hasPermission(com.lanvalix.MimiApplication.getAppContext());
    }

    /**
     * As isLocateResult; the no-permission view then gives way to the list.
     */
    public static boolean handleActivityResult(int requestCode, int resultCode, RecyclerSwipeLayout layout, BaseListAdapter adapter) {
        if (!isLocateResult(requestCode, resultCode)) {
            return false;
        }
        if (layout != null) {
            layout.showContent();
        }
        return true;
    }
}
