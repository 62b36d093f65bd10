/*
 * Sets up Google Analytics and forwards activity start and stop to it. initTracker builds the
 * global tracker. The start and stop reports go straight to the GoogleAnalytics instance. All
 * three catch and log every Throwable, so analytics failures do not reach the caller.
 */
package com.lanvalix.sys.log;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;
import com.lanvalix.R;
import com.lanvalix.common.logger.Ln;
import com.lanvalix.common.util.PackUtils;

import java.util.HashMap;

public class GAUtils {
	
	private static enum TrackerName {
		APP_TRACKER,
		GLOBAL_TRACKER,
		ECOMMERCE_TRACKER
	}
	
	/**
	 * Only getGlobalTracker writes to this cache, always under the class lock and always with
	 * GLOBAL_TRACKER as the key.
	 */
	private static HashMap<TrackerName, Tracker> trackers = new HashMap<TrackerName, Tracker>();
	
	
	public static void initTracker(Activity context){
		//仅仅为初始化Tracker
		try {
			GAUtils.getGlobalTracker(context);
		}catch(Throwable e) {
			Ln.e(e);
		}
	}
	/**
	 * Synchronized so that two first calls cannot both build a tracker; later calls return the
	 * cached one. The XML config depends on the pack type: the AR and PRO packs get their own
	 * files, and every other pack type gets global_tracker.
	 */
	private synchronized static Tracker getGlobalTracker(Context context) {
		if (!trackers.containsKey(TrackerName.GLOBAL_TRACKER)) {
			GoogleAnalytics analytics = GoogleAnalytics.getInstance(context);
			PackUtils.PackType packType = PackUtils.getPackType();
			
			Tracker tracker;
			if(PackUtils.PackType.PACK_MICO_AR == packType) {
				tracker = analytics.newTracker(R.xml.global_tracker_ar);
			} else if(PackUtils.PackType.PACK_MICO_PRO == packType) {
				tracker = analytics.newTracker(R.xml.global_tracker_pro);
			} else {
				tracker = analytics.newTracker(R.xml.global_tracker);
			}

			trackers.put(TrackerName.GLOBAL_TRACKER, tracker);
		}
		return trackers.get(TrackerName.GLOBAL_TRACKER);
	}

	public static void reportActivityStart(Activity activity) {
		try {
			GoogleAnalytics
					.getInstance(activity).reportActivityStart(activity);
		} catch (Throwable e) {
			Ln.e(e);
		}

	}

	public static void reportActivityStop(Activity activity) {
		try {
			GoogleAnalytics
					.getInstance(activity).reportActivityStop(activity);
		} catch (Throwable e) {
			Ln.e(e);
		}
	}



}
