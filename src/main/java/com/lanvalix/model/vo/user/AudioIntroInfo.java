package com.lanvalix.model.vo.user;

import com.lanvalix.common.util.Utils;

/**
 * A user's recorded voice introduction: the file id of the audio.
 */
public class AudioIntroInfo {
    public String audioIntroFid;

    public AudioIntroInfo(String audioIntroFid) {
        this.audioIntroFid = audioIntroFid;
    }

    /**
     * The stored form is the fid itself; an empty one means no intro (null).
     */
    public static AudioIntroInfo parseAudioIntroInfoStr(String value) {
        return Utils.isEmptyString(value) ? null : new AudioIntroInfo(value);
    }

    @Override
    public String toString() {
        return audioIntroFid;
    }
}
