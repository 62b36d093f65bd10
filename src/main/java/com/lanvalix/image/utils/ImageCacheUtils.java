package com.lanvalix.image.utils;

import android.graphics.Bitmap;
import android.net.Uri;

import com.facebook.common.executors.UiThreadImmediateExecutorService;
import com.facebook.common.references.CloseableReference;
import com.facebook.datasource.DataSource;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.datasource.BaseBitmapDataSubscriber;
import com.facebook.imagepipeline.image.CloseableImage;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.facebook.imagepipeline.request.Postprocessor;
import com.lanvalix.common.util.Utils;

/**
 * Bitmaps and caches of Fresco's image pipeline, by address.
 */
public class ImageCacheUtils {

    public interface ImageResultCallback {
        void onImageResult(Bitmap bitmap, int width, int height, String uri);

        void onImageFail(String uri);

        /** applied to the bitmap before it is handed over; null for none */
        Postprocessor getPostprocessor();
    }

    /**
     * A callback that overrides only what it needs: onComplete and onFailed; no postprocessor.
     */
    public static class ImageFetchListener implements ImageResultCallback {
        public void onComplete(Bitmap bitmap, int width, int height, String url) {
        }

        public void onFailed(String key) {
        }

        @Override
        public final void onImageResult(Bitmap bitmap, int width, int height, String uri) {
            onComplete(bitmap, width, height, uri);
        }

        @Override
        public final void onImageFail(String uri) {
            onFailed(uri);
        }

        @Override
        public Postprocessor getPostprocessor() {
            return null;
        }
    }

    /**
     * Fetches the decoded bitmap (from memory, disk or network) and hands a copy of it to the
     * callback on the main thread; the copy stays valid after the pipeline lets go of its own.
     */
    public static void loadBitmap(final String url, final ImageResultCallback callback) {
        DataSource<CloseableReference<CloseableImage>> dataSource = Fresco.getImagePipeline().fetchDecodedImage(
                ImageRequestBuilder.newBuilderWithSource(Uri.parse(url))
                        .setPostprocessor(callback.getPostprocessor()).build(), null);
        dataSource.subscribe(new BaseBitmapDataSubscriber() {
            @Override
            protected void onNewResultImpl(Bitmap bitmap) {
                if (Utils.isNull(bitmap)) {
                    callback.onImageResult(null, 0, 0, url);
                    return;
                }
                Bitmap copy = bitmap.copy(bitmap.getConfig(), false);
                callback.onImageResult(copy, copy.getWidth(), copy.getHeight(), url);
            }

            @Override
            protected void onFailureImpl(DataSource<CloseableReference<CloseableImage>> dataSource) {
                callback.onImageFail(url);
            }
        }, UiThreadImmediateExecutorService.getInstance());
    }

    public static boolean isInMemoryCache(String url) {
        return Fresco.getImagePipeline().isInBitmapMemoryCache(Uri.parse(url));
    }

    public static boolean isInDiskCache(String url) {
        return Fresco.getImagePipeline().isInDiskCacheSync(Uri.parse(url));
    }

    /**
     * Empties the memory and the disk caches.
     */
    public static void clearCache() {
        Fresco.getImagePipeline().clearCaches();
    }
}
