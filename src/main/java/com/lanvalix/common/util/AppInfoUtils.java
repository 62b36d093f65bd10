package com.lanvalix.common.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.lanvalix.MimiApplication;

import java.util.Locale;

/**
 * What the app knows about its own package: context, version, channel, build kind.
 */
public enum AppInfoUtils {
    INSTANCE;

    public Context getContext() {
        return MimiApplication.getAppContext();
    }

    public String getApplicationId() {
        return getContext().getPackageName();
    }

    /**
     * The id the phone-code service knows this app by: the manifest's "SPECIAL_APPLICATION_ID"
     * meta-data, else the application id.
     */
    public String getSpecialApplicationId() {
        try {
            Bundle metaData = getContext().getPackageManager()
                    .getApplicationInfo(getApplicationId(), PackageManager.GET_META_DATA).metaData;
            String id = Utils.isNull(metaData) ? null : metaData.getString("SPECIAL_APPLICATION_ID");
            return Utils.isEmptyString(id) ? getApplicationId() : id;
        } catch (Throwable e) {
            return getApplicationId();
        }
    }

    public int getVersionCode() {
        PackageInfo info = getPackageInfo();
        return Utils.isNull(info) ? 0 : info.versionCode;
    }

    public String getVersionName() {
        PackageInfo info = getPackageInfo();
        return Utils.isNull(info) || Utils.isNull(info.versionName) ? "" : info.versionName;
    }

    /**
     * Debug builds are the ones marked debuggable in the manifest.
     */
    public boolean isDebug() {
        return (getContext().getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    /**
     * The "kitty" build is a sister app built from the same code; this build is not it.
     */
    public boolean isKitty() {
        return false;
    }

    public String getSysCountryCode() {
        return Locale.getDefault().getCountry();
    }

    /**
     * The distribution channel, from the manifest's "CHANNEL" meta-data (0 when unset).
     */
    public int getChannleNum(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle metaData = info.metaData;
            return Utils.isNull(metaData) ? 0 : metaData.getInt("CHANNEL", 0);
        } catch (Throwable e) {
            return 0;
        }
    }

    /**
     * This build's id among the app's packages (the servers keep goods and settings per package),
     * from the manifest's "PACKAGE_ID" meta-data (0 when unset).
     */
    public int getPackageId() {
        try {
            Bundle metaData = getContext().getPackageManager()
                    .getApplicationInfo(getContext().getPackageName(), PackageManager.GET_META_DATA).metaData;
            return Utils.isNull(metaData) ? 0 : metaData.getInt("PACKAGE_ID", 0);
        } catch (Throwable e) {
            return 0;
        }
    }

    private PackageInfo getPackageInfo() {
        try {
            return getContext().getPackageManager().getPackageInfo(getContext().getPackageName(), 0);
        } catch (Throwable e) {
            return null;
        }
    }
}
