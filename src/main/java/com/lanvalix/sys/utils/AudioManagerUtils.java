/*
 * A single enum instance asks the system AudioManager for transient focus on the music stream, and
 * abandons it. Both calls pass one shared listener, so the abandon matches the earlier request.
 */
package com.lanvalix.sys.utils;

import android.content.Context;
import android.media.AudioManager;

import com.lanvalix.common.util.AppInfoUtils;

/**
 * Audio focus while the app records or plays a voice: other players pause meanwhile.
 */
public enum AudioManagerUtils {
    INSTANCE;

    /**
     * Ignores focus changes; it only has to be the same object in both calls for abandonAudioFocus
     * to release the request.
     */
    private final AudioManager.OnAudioFocusChangeListener focusListener = new AudioManager.OnAudioFocusChangeListener() {
        @Override
        public void onAudioFocusChange(int focusChange) {
        }
    };

    /**
     * Looked up from the app context on each call, not cached.
     */
    private AudioManager audioManager() {
        return (AudioManager) AppInfoUtils.INSTANCE.getContext().getSystemService(Context.AUDIO_SERVICE);
    }

    public void requestAudioFocus() {
        audioManager().requestAudioFocus(focusListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
    }

    public void abandonAudioFocus() {
        audioManager().abandonAudioFocus(focusListener);
    }
}
