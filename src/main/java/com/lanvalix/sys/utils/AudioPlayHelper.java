package com.lanvalix.sys.utils;

import android.media.MediaPlayer;

import com.lanvalix.common.util.Utils;
import com.lanvalix.md.user.display.AudioPlayerUtils;
import com.lanvalix.net.api.AudioDownloadApi;

import java.io.File;

/**
 * The one voice player: plays a voice file AudioDownloadApi has downloaded; a new play stops the
 * last one.
 */
public class AudioPlayHelper {

    private static MediaPlayer mediaPlayer;

    /**
     * false when the file of fid is not there or could not be played.
     */
    public static boolean startPlay(String fid, MediaPlayer.OnCompletionListener listener) {
        releasePlayer();
        File file = AudioDownloadApi.getAudioFile(fid);
        if (!file.exists()) {
            return false;
        }
        mediaPlayer = AudioPlayerUtils.startPlaying(file.getAbsolutePath(), listener);
        return Utils.isNotNull(mediaPlayer);
    }

    public static boolean isPlaying() {
        return Utils.isNotNull(mediaPlayer) && mediaPlayer.isPlaying();
    }

    public static void stopPlay() {
        if (isPlaying()) {
            mediaPlayer.stop();
        }
        releasePlayer();
    }

    public static void releasePlayer() {
        if (Utils.isNotNull(mediaPlayer)) {
            mediaPlayer.release();
            mediaPlayer = null;
            AudioManagerUtils.INSTANCE.abandonAudioFocus();
        }
    }
}
