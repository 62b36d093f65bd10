package com.lanvalix.md.feed.utils;

import android.media.MediaPlayer;

import com.lanvalix.common.logger.Ln;

/**
 * The voice of a feed being played, one at a time.
 */
public enum MDFeedAudioUtils {
    INSTANCE;

    private MediaPlayer player;

    public void stopFeedAudioPlay() {
        if (player == null) {
            return;
        }
        try {
            player.stop();
            player.release();
        } catch (Throwable e) {
            Ln.e(e);
        }
        player = null;
    }
}
