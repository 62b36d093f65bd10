/*
 * Tracks which page is currently open and forwards page start and end calls to the Umeng
 * MobclickAgent, with activity resume and pause also passed through. The static currentPageTag
 * holds the open page, and ignoredTags lists pages that are never started.
 */
package base.sys.report;

import android.app.Activity;

import com.lanvalix.analytics.AnalyticsUtils;
import com.lanvalix.common.logger.Ln;
import com.lanvalix.common.util.Utils;
import com.umeng.analytics.MobclickAgent;

import java.util.HashSet;

public class UmengPageTracker extends AnalyticsUtils{
	private static String currentPageTag;
	private static HashSet<String> ignoredTags = new HashSet<String>();

	public static void addIgnoredTags(HashSet<String> tags) {
		try {
			if (!Utils.isEmptyCollection(tags)) {
				MobclickAgent.openActivityDurationTrack(false);
				ignoredTags.addAll(tags);
			}
		} catch (Throwable e) {
			Ln.e(e);
		}
	}
	public static void onResume(Activity ctx) {
		try {
			onPageTag(ctx.getClass().getSimpleName(), "onUmengResumeActivity");
			MobclickAgent.onResume(ctx);
		} catch (Throwable e) {
			Ln.e(e);
		}
	}

	public static void onPause(Activity ctx) {
		try {
			onPageTag(ctx.getClass().getSimpleName(), "onUmengPauseActivity");
			MobclickAgent.onPause(ctx);
		} catch (Throwable e) {
			Ln.e(e);
		}
	}

	/**
	 * A tag equal to the current one, ignoring case, changes nothing. Otherwise the open page is
	 * ended and the new one started; if the new tag is ignored, the current tag is cleared
	 * instead, so the next change ends nothing. Resume A starts A, pause A sees the same tag, and
	 * resume B ends A and starts B.
	 */
	public static void onPageTag(String pageTag, String flag) {
		try {
			if (!Utils.isEmptyString(pageTag)) {
				if (pageTag.equalsIgnoreCase(currentPageTag)) {
					Ln.d("onUmengPageTag sameTag:" + pageTag);
				} else {
					if (!Utils.isEmptyString(currentPageTag)) {
						Ln.d("onUmengPageTag onPageEnd:" + currentPageTag);
						MobclickAgent.onPageEnd(currentPageTag);
					}
					if (ignoredTags.contains(pageTag)) {
						currentPageTag = "";
						Ln.d("onUmengPageTag ignore:" + pageTag);
					} else {
						currentPageTag = pageTag;
						Ln.d("onUmengPageTag onPageStart:" + currentPageTag);
						MobclickAgent.onPageStart(pageTag);
					}
				}
			}
		} catch (Throwable e) {
			Ln.e(e);
		}
	}
}
