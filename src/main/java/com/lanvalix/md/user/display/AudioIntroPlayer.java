/*
 * Controls playback of a user's audio intro and its on-screen indicator. Playback start, stop and
 * player release go through the superclass helpers, the download goes through AudioDownloadApi,
 * and this class runs a pulsing alpha animation and switches the icon drawable. The animator and
 * the isPlaying flag are static, so all callers share one indicator state. startLoadingIntro sets
 * the flag before a download, and stopLoadingIntro or stopAll clears it.
 */
package com.lanvalix.md.user.display;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.media.MediaPlayer;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.lanvalix.R;
import com.lanvalix.common.util.Utils;
import com.lanvalix.image.loader.ImageLoader;
import com.lanvalix.model.vo.user.AudioIntroInfo;
import com.lanvalix.net.api.AudioDownloadApi;
import com.lanvalix.sys.utils.AudioPlayHelper;

import widget.ui.view.utils.ViewVisibleUtils;

public class AudioIntroPlayer extends AudioPlayHelper {
	/**
	 * Set true when loading starts and false when loading stops or stopAll runs.
	 */
	public static boolean isPlaying = false;
	/**
	 * Shared pulse animation; null whenever no pulse is running, which playIntro checks so it
	 * never starts a second one.
	 */
	public static ObjectAnimator animator;

	private static final long ANIM_DURATION = 350L;

	public static void playIntro(AudioIntroInfo audioIntroInfo, MediaPlayer.OnCompletionListener listener, ImageView ivProfileIntro, View introAudio) {
		if (Utils.ensureNotNull(audioIntroInfo, listener)) {
			if (Utils.ensureNotNull(introAudio, ivProfileIntro)) {
				introAudio.clearAnimation();
				introAudio.setAlpha(1f);
				if (Utils.isNull(animator)) {
					// Fades the view from the alpha of 1 set above to 0.5 and back, every 350 ms,
					// until cancelled.
					animator = ObjectAnimator.ofFloat(introAudio, "alpha", 0.5f);
					animator.setDuration(ANIM_DURATION);
					animator.setRepeatMode(ValueAnimator.REVERSE);
					animator.setRepeatCount(ValueAnimator.INFINITE);
					animator.start();
				}
				ImageLoader.setDrawableRes(ivProfileIntro, R.drawable.ic_profile_voice_suspended_nor_12dp);
			}
			// If playback cannot start, the indicator is reset to the play icon and full opacity.
			if (!startPlay(audioIntroInfo.audioIntroFid, listener)) {
				stopIntro(ivProfileIntro, introAudio);
				if (Utils.ensureNotNull(animator)) {
					animator.cancel();
					animator = null;
				}
				if (Utils.ensureNotNull(introAudio)) {
					introAudio.clearAnimation();
					introAudio.setAlpha(1f);
				}
			}
		}
	}

	public static void stopIntro(ImageView ivProfileIntro, View introAudio) {
		if (Utils.ensureNotNull(ivProfileIntro, introAudio)) {
			if (Utils.ensureNotNull(animator)) {
				animator.cancel();
				animator = null;
			}
			introAudio.clearAnimation();
			introAudio.setAlpha(1f);
			ImageLoader.setDrawableRes(ivProfileIntro, R.drawable.ic_profile_voice_play_nor_12dp);
		}
		// Playback stops even when the views are null.
		stopPlay();
	}

	public static void startLoadingIntro(String tag, AudioIntroInfo audioIntroInfo, ImageView ivProfileIntro, ProgressBar progressBar, View introAudio) {
		if (Utils.ensureNotNull(ivProfileIntro, progressBar)) {
			ViewVisibleUtils.setVisibleGone(ivProfileIntro, false);
			ViewVisibleUtils.setVisibleGone(introAudio, false);
			ViewVisibleUtils.setVisibleGone(progressBar, true);
		}
		isPlaying = true;
		// Requires a non-null audioIntroInfo; the tag is passed to the download call along with
		// the intro's fid.
		AudioDownloadApi.download(tag, audioIntroInfo.audioIntroFid, "");
	}

	public static void stopLoadingIntro(ImageView ivProfileIntro, ProgressBar progressBar, View introAudio) {
		if (Utils.ensureNotNull(ivProfileIntro, progressBar)) {
			ViewVisibleUtils.setVisibleGone(ivProfileIntro, true);
			ViewVisibleUtils.setVisibleGone(introAudio, true);
			ImageLoader.setDrawableRes(ivProfileIntro, R.drawable.ic_profile_voice_play_nor_12dp);
			ViewVisibleUtils.setVisibleGone(progressBar, false);
		}
		isPlaying = false;
	}

	public static void stopAll() {
		isPlaying = false;
		if (Utils.ensureNotNull(animator)) {
			animator.cancel();
			animator = null;
		}
		releasePlayer();
	}

}
