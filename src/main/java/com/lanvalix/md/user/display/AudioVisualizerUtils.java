/*
 * Creates and releases an audio Visualizer for a playback session and turns its captured waveform
 * bytes into a coarse volume level.
 */
package com.lanvalix.md.user.display;

import android.media.audiofx.Visualizer;

import com.lanvalix.common.util.Utils;

public class AudioVisualizerUtils {

	public static Visualizer createVisualizer(final int sessionId, final Visualizer.OnDataCaptureListener captureListener) {
		Visualizer visualizer = new Visualizer(sessionId);

		// Uses the largest supported capture size and the maximum rate, asking for waveform data
		// only, not FFT.
		visualizer.setCaptureSize(Visualizer.getCaptureSizeRange()[1]);
		visualizer.setDataCaptureListener(captureListener, Visualizer.getMaxCaptureRate(), true, false);
		visualizer.setEnabled(true);

		return visualizer;
	}

	public static void releaseVisualizer(Visualizer visualizer) {
		try {
			// Null is ignored, and any error while disabling or releasing is swallowed.
			if (!Utils.isNull(visualizer)) {
				visualizer.setEnabled(false);
				visualizer.release();
			}
		} catch (Throwable e) {

		}
	}

	public static float getVolumeLevel(byte[] bytes) {
		double sum = 0;
		for (int i = 0; i < bytes.length; i++) {
			sum += Math.abs(bytes[i] / 32768.0);
		}
		double rms = sum / bytes.length * 100000.0;
		double m = rms % 300;

		float level = 0.2f;

		// Levels fall as m rises from 70 to 95; for example, m of 72 gives 0.6, and m of 95 or
		// more keeps the default 0.2.
		if (m < 70) {
			level = 0.7f;
		} else if (m < 74) {
			level = 0.6f;
		} else if (m < 79) {
			level = 0.5f;
		} else if (m < 84) {
			level = 0.4f;
		} else if (m < 89) {
			level = 0.3f;
		} else if (m < 95) {
			level = 0.2f;
		}

		return level;
	}
}
