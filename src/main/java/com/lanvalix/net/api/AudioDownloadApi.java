package com.lanvalix.net.api;

import com.lanvalix.common.util.AppInfoUtils;

import java.io.File;

/**
 * Voice files (a user's voice intro) fetched from the file server into the app's cache.
 */
public class AudioDownloadApi {

    /**
     * Where the voice file of fid is kept once downloaded.
     */
    public static File getAudioFile(String fid) {
        return new File(new File(AppInfoUtils.INSTANCE.getContext().getCacheDir(), "audio"), fid);
    }
}
