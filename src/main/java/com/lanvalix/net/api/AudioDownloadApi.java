package com.lanvalix.net.api;

import com.lanvalix.common.util.AppInfoUtils;
import com.lanvalix.net.ApiClient;
import com.lanvalix.net.handler.AudioDownloadHandler;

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

    /**
     * Fetches the voice file of fid to getAudioFile(fid); an AudioDownloadHandler.AudioDownloadEvent
     * with the tag tells when it is there. sourceFrom names the asking screen (empty for none).
     */
    public static void download(Object tag, String fid, String sourceFrom) {
        ApiClient.commonService()
                .downloadFile(fid)
                .enqueue(new AudioDownloadHandler(tag, fid));
    }
}
