/*
 * Writes a downloaded voice file to disk as a Retrofit callback and posts one AudioDownloadEvent
 * per call. On success onResponse streams the body to the fid's file and posts true. An
 * unsuccessful or empty reply posts its HTTP code, a write error deletes the partial file and
 * posts DATA_ERROR, and onFailure posts NETWORK_ERROR.
 */
package com.lanvalix.net.handler;

import com.lanvalix.common.logger.Ln;
import com.lanvalix.common.util.Utils;
import com.lanvalix.net.api.AudioDownloadApi;
import com.lanvalix.net.utils.ErrorHandler;
import com.lanvalix.net.utils.NetResult;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Reply to AudioDownloadApi.download: the voice file of the fid, kept where
 * AudioDownloadApi.getAudioFile says; the event tells whether it is there.
 */
public class AudioDownloadHandler implements Callback<ResponseBody> {

    private final Object sender;
    private final String fid;

    public AudioDownloadHandler(Object sender, String fid) {
        this.sender = sender;
        this.fid = fid;
    }

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        if (!response.isSuccessful() || Utils.isNull(response.body())) {
            new AudioDownloadEvent(sender, false, response.code(), fid).post();
            return;
        }
        File file = AudioDownloadApi.getAudioFile(fid);
        // Creates the file's folder, because FileOutputStream fails when the parent is missing.
        // The result of mkdirs is not checked, since an existing folder also returns false.
        file.getParentFile().mkdirs();
        try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            // Copies in 8 KB chunks until read returns -1 at the end of the stream.
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
        } catch (IOException e) {
            Ln.e(e);
            // Removes the partly written file so that no truncated file stays at the path
            // getAudioFile gives.
            file.delete();
            new AudioDownloadEvent(sender, false, ErrorHandler.DATA_ERROR, fid).post();
            return;
        }
        new AudioDownloadEvent(sender, true, 0, fid).post();
    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable t) {
        new AudioDownloadEvent(sender, false, ErrorHandler.NETWORK_ERROR, fid).post();
    }

    public static class AudioDownloadEvent extends NetResult {
        public final String fid;

        public AudioDownloadEvent(Object sender, boolean flag, int errorCode, String fid) {
            super(sender, flag, errorCode);
            this.fid = fid;
        }
    }
}
