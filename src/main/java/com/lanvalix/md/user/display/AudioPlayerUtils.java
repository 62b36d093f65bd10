/*
 * Static helpers that start microphone recording or file playback, each returning null when setup
 * fails, and map a recorder's peak amplitude to a coarse volume level.
 */
package com.lanvalix.md.user.display;

import android.media.MediaPlayer;
import android.media.MediaRecorder;

import com.lanvalix.common.logger.Ln;
import com.lanvalix.sys.utils.AudioManagerUtils;

public class AudioPlayerUtils {
	
	public static MediaRecorder startRecording(String path) {
		MediaRecorder mediaRecorder = null;
		try {
			mediaRecorder = new MediaRecorder();
			// MediaRecorder requires the source before the output format, the encoder after it,
			// and prepare before start.
			mediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
			mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
			mediaRecorder.setOutputFile(path);
			mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
			mediaRecorder.prepare();
			mediaRecorder.start();
			AudioManagerUtils.INSTANCE.requestAudioFocus();
		} catch (Exception e) {
			Ln.e(e);

			if (mediaRecorder != null) {
				try {
					mediaRecorder.release();
				} catch (Exception e1) {
					Ln.e(e1);
				}
			}

			// On any failure the half-built recorder is released and the caller gets null instead.
			mediaRecorder = null;
		}

		return mediaRecorder;
	}

	public static MediaPlayer startPlaying(String recordingPath, MediaPlayer.OnCompletionListener completionListener) {
		MediaPlayer mediaPlayer = new MediaPlayer();
		try {
			mediaPlayer.setOnCompletionListener(completionListener);
			mediaPlayer.setDataSource(recordingPath);
			mediaPlayer.prepare();
			mediaPlayer.start();
			// Audio focus is requested only after start succeeds.
			AudioManagerUtils.INSTANCE.requestAudioFocus();
		} catch (Exception e) {
			Ln.e(e);

			try {
				mediaPlayer.release();
			} catch (Exception e1) {
				Ln.e(e1);
			}

			mediaPlayer = null;
		}

		return mediaPlayer;
	}

	public static float getRecorderVolume(MediaRecorder recorder) {
		double ratio = recorder.getMaxAmplitude();
		double db = 0;

		if (ratio > 1) {
			// Converts amplitude to decibels; amplitudes of 1 or less stay at 0 dB, so log10 never
			// sees zero.
			db = (20 * Math.log10(ratio));
		}


		float level = 0.2f;
		// Buckets are 10 dB wide from 60 up; for example, amplitude 1000 gives 60 dB, which is not
		// below 60, so the level is 0.4.
		if (db < 60) {
			level = 0.2f;
		} else if (db < 70) {
			level = 0.4f;
		} else if (db < 80) {
			level = 0.6f;
		} else if (db < 90) {
			level = 0.8f;
		} else {
			level = 1.0f;
		}

		return level;
	}
}
