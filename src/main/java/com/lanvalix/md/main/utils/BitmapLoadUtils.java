package com.lanvalix.md.main.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.lanvalix.common.logger.Ln;

import java.io.InputStream;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Blocking picture download, for a background thread.
 */
public class BitmapLoadUtils {

    private static final OkHttpClient CLIENT = new OkHttpClient();

    /**
     * The picture at url, or null when it can't be fetched or decoded.
     */
    public static Bitmap loadBitmap(String url) {
        try (Response response = CLIENT.newCall(new Request.Builder().url(url).build()).execute()) {
            if (!response.isSuccessful() || response.body() == null) {
                return null;
            }
            InputStream stream = response.body().byteStream();
            return BitmapFactory.decodeStream(stream);
        } catch (Exception e) {
            Ln.e(e);
            return null;
        }
    }
}
