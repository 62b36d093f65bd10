package com.lanvalix.image.loader;

import android.net.Uri;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.request.ImageRequest;
import com.lanvalix.image.loader.callback.ImageLoadListener;
import com.lanvalix.image.release.RequestExecutor;
import com.lanvalix.image.widget.RemoteImageView;

/**
 * Shows an address (http, file or res) in a RemoteImageView, and fetches images ahead of time.
 */
public class BaseImageLoader {

    public static void displayImage(String uri, RequestExecutor.RequestBuilder builder, RemoteImageView view) {
        displayImage(uri, builder, view, null);
    }

    public static void displayImage(String uri, RequestExecutor.RequestBuilder builder, RemoteImageView view,
                                    ImageLoadListener listener) {
        RequestExecutor.execute(uri, builder, view, listener);
    }

    /**
     * Fetches the image into the disk cache without showing it (callerContext as Fresco's).
     */
    public static void downloadImage(String uri, Object callerContext) {
        Fresco.getImagePipeline().prefetchToDiskCache(ImageRequest.fromUri(Uri.parse(uri)), callerContext);
    }
}
