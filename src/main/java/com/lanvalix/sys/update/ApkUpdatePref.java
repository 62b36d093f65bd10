/*
 * Stores APK update info in the ApkPref preferences and answers whether an update is offered or
 * forced. saveApkUpdateInfo writes every field, then posts an ApkUpdateEvent carrying
 * isNeedUpdate, which reads the just-stored codes back. loadApkUpdateInfo rebuilds the object,
 * using "" and 0 for anything never saved. In both checks a code of 0 means not set and never
 * triggers an update.
 */
package com.lanvalix.sys.update;

import com.lanvalix.common.logger.Ln;
import com.lanvalix.common.util.AppInfoUtils;
import com.lanvalix.common.util.Utils;
import com.lanvalix.event.update.ApkUpdateEvent;
import com.lanvalix.model.pref.basic.BasicPref;
import com.lanvalix.model.vo.update.ApkUpdateInfo;

public class ApkUpdatePref extends BasicPref {

	private static String prefName = "ApkPref";
	
	public static void saveApkUpdateInfo(ApkUpdateInfo apkUpdateInfo) {
		// A null argument returns before any write, so no ApkUpdateEvent is posted.
		if (!Utils.isNotNull(apkUpdateInfo)) {
			return;
		}

		// The optional code is stored under apkVersionOpt and the force code under apkVersionMin.
		// These keys must match the ones used by the load and check methods.
		saveString(prefName, "versionNowName", apkUpdateInfo.getCurrentVersionName());
		saveLong(prefName, "apkVersionOpt", apkUpdateInfo.getOptionVersionCode());
		saveString(prefName, "versionOptName", apkUpdateInfo.getOptionVersionName());
		saveLong(prefName, "apkVersionMin", apkUpdateInfo.getForceVersionCode());
		saveString(prefName, "versionMinName", apkUpdateInfo.getForceVersionName());
		saveString(prefName, "md5", apkUpdateInfo.getApkMd5());
		saveString(prefName, "description", apkUpdateInfo.getFeature());
		saveString(prefName, "inner_url", apkUpdateInfo.getInnerUrl());
		saveString(prefName, "offical_url", apkUpdateInfo.getOfficalUrl());
		saveLong(prefName, "size", apkUpdateInfo.getApkSize());

		ApkUpdateEvent.post(isNeedUpdate());
	}

	public static ApkUpdateInfo loadApkUpdateInfo() {
		ApkUpdateInfo apkUpdateInfo = new ApkUpdateInfo();
		apkUpdateInfo.setCurrentVersionName(getString(prefName, "versionNowName", ""));
		apkUpdateInfo.setOptionVersionCode(getLong(prefName, "apkVersionOpt", 0));
		apkUpdateInfo.setOptionVersionName(getString(prefName, "versionOptName", ""));
		apkUpdateInfo.setForceVersionCode(getLong(prefName, "apkVersionMin", 0));
		apkUpdateInfo.setForceVersionName(getString(prefName, "versionMinName", ""));
		apkUpdateInfo.setApkMd5(getString(prefName, "md5", ""));
		apkUpdateInfo.setFeature(getString(prefName, "description", ""));
		apkUpdateInfo.setInnerUrl(getString(prefName, "inner_url", ""));
		apkUpdateInfo.setOfficalUrl(getString(prefName, "offical_url", ""));
		apkUpdateInfo.setApkSize(getLong(prefName, "size", 0));
		return apkUpdateInfo;
	}

	public static boolean isNeedUpdate() {
		long versionCode = AppInfoUtils.INSTANCE.getVersionCode();
		long optUpdateCode = getLong(prefName, "apkVersionOpt", 0);
		long forceUpdateCode = getLong(prefName, "apkVersionMin", 0);
		boolean needUpdate = false;
		// Needs a known running code and at least one set target above it. Running 120 with
		// optional 125 and force 0 gives true. Running 120 with optional 118 and force 120 gives
		// false, because an equal code is not newer.
		if (!Utils.isZeroLong(versionCode)
				&& ((!Utils.isZeroLong(optUpdateCode)
				&& optUpdateCode > versionCode)
				|| (!Utils.isZeroLong(forceUpdateCode)
						&& forceUpdateCode > versionCode))) {
			needUpdate = true;
		}

		Ln.d("apk update isNeedUpdate:" + needUpdate
				+ ", versionCode:" + versionCode
				+ ", optionVersionCode:" + optUpdateCode
				+ ", forceUpdateCode:" + forceUpdateCode);
		return needUpdate;
	}

	public static boolean isNeedForceUpdate() {
		long versionCode = AppInfoUtils.INSTANCE.getVersionCode();
		long forceUpdateCode = getLong(prefName, "apkVersionMin", 0);
		boolean isForce = false;
		// Only the force code counts here: running 120 with force 125 gives true, and force 120
		// gives false.
		if (!Utils.isZeroLong(forceUpdateCode)
				&& !Utils.isZeroLong(versionCode)
				&& forceUpdateCode > versionCode) {
			isForce = true;
		}
		Ln.d("apk update isNeedForceUpdate:" + isForce
				+ ", versionCode:" + versionCode
				+ ", forceUpdateCode:" + forceUpdateCode);
		return isForce;
	}


}
