/*
 * Static entry points that turn an image key or URL into a display request for a RemoteImageView,
 * through displayImage inherited from BaseImageLoader. Most methods pass the key and an
 * ImageSourceType through FileConstants.getImageUrl to build the address; a null type falls back
 * to MOMENT_MULTI, or ORIGIN_IMAGE for the progress variant. An empty URL is replaced by the
 * resource URI of a bundled drawable, so the view still gets a request. Each method then picks a
 * DisplayOptions preset or the caller's builder, and sometimes a listener or a blurring
 * postprocessor. loadBitmapDrawable instead fetches a bitmap through ImageCacheUtils and places it
 * inside a WrappedBitmapDrawable drawn by a TextView.
 */
package com.lanvalix.image.loader;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lanvalix.common.logger.Ln;
import com.lanvalix.common.util.AppInfoUtils;
import com.lanvalix.common.util.Utils;
import com.lanvalix.constants.FileConstants;
import com.lanvalix.image.loader.callback.ImageLoadListener;
import com.lanvalix.image.loader.callback.KeyedBitmapPostprocessor;
import com.lanvalix.image.release.RequestExecutor;
import com.lanvalix.image.release.request.ImageRequestBuilder;
import com.lanvalix.image.utils.BitmapBlur;
import com.lanvalix.image.utils.DisplayOptions;
import com.lanvalix.image.utils.ImageCacheUtils;
import com.lanvalix.image.widget.RemoteImageView;
import com.lanvalix.live.widget.WrappedBitmapDrawable;
import com.lanvalix.model.image.ImageSourceType;

import lib.basement.R;

public class ImageLoader2 extends BaseImageLoader {

    /**
     * Passes no listener, so only the request options differ from the plain default path.
     */
    public static void loadImageWithRequest(String realUrl, ImageSourceType imageFormat, RequestExecutor.RequestBuilder builder, RemoteImageView view) {
        loadImageWithRequestAndListener(realUrl, imageFormat, builder, null, view);
    }

    public static void loadImageWithListener(String realUrl, ImageSourceType imageFormat, ImageLoadListener listener, RemoteImageView view) {
        loadImageWithRequestAndListener(realUrl, imageFormat, null, listener, view);
    }

    public static void loadImageWithType(String url, ImageSourceType imageType, RemoteImageView view) {
        loadImageWithRequestAndListener(url, imageType, null, null, view);
    }

    public static void loadImage(String realUrl, RemoteImageView view) {
        loadImageWithRequestAndListener(realUrl, null, null, null, view);
    }

    /**
     * The URL is built from the key and format, then shown with the caller's builder, or
     * DisplayOptions.DEFAULT when the builder is null; the listener, which may be null, goes to
     * displayImage either way.
     */
    public static void loadImageWithRequestAndListener(String realUrl, ImageSourceType imageFormat,
                                                       RequestExecutor.RequestBuilder builder,
                                                       ImageLoadListener listener, RemoteImageView view) {
        if (Utils.isNull(imageFormat)) {
            imageFormat = ImageSourceType.MOMENT_MULTI;
        }
        String remoteUrl = null;
        if (!Utils.isEmptyString(realUrl)) {
            remoteUrl = FileConstants.getImageUrl(realUrl, imageFormat);
        } else {
            // An empty key shows the bundled pic_default drawable through its resource URI, not a
            // network address.
            remoteUrl = FileConstants.getResUri(R.drawable.pic_default, AppInfoUtils.INSTANCE.getContext());
        }
        if (builder != null) {
            displayImage(remoteUrl, builder, view, listener);
        } else {
            displayImage(remoteUrl, DisplayOptions.DEFAULT, view, listener);
        }
    }


    /**
     * Only a non-empty URL gets the PROGRESS options and a ProgressListener bound to progressBar;
     * the fallback drawable uses ORIGIN options and no listener, so the bar is not driven in that
     * case.
     */
    public static void loadImageWithProgress(String realUrl, ImageSourceType imageFormat, RemoteImageView view, ProgressBar progressBar) {
        if (Utils.isNull(imageFormat)) {
            imageFormat = ImageSourceType.ORIGIN_IMAGE;
        }

        if (!Utils.isEmptyString(realUrl)) {
            displayImage(FileConstants.getImageUrl(realUrl, imageFormat), DisplayOptions.PROGRESS, view, new ProgressListener(progressBar));
        } else {
            displayImage(FileConstants.getResUri(R.drawable.pic_default, AppInfoUtils.INSTANCE.getContext()), DisplayOptions.ORIGIN, view);
        }

    }

    /**
     * The URL is used exactly as given, without getImageUrl, and displayed with the PLAIN preset.
     */
    public static void loadImageDefault(String url, RemoteImageView view) {
        loadImageWithRequestOrDefault(url, DisplayOptions.PLAIN, view);
    }

    public static void loadImageWithPlaceholder(String url, RemoteImageView view) {
        loadImageWithRequestOrDefault(url, DisplayOptions.DEFAULT, view);
    }

    /**
     * The path is turned into a full address by FileConstants.getRemoteUrl before the shared
     * default-options path.
     */
    public static void loadRemoteImageWithPlaceholder(String path, RemoteImageView view) {
        loadImageWithRequestOrDefault(FileConstants.getRemoteUrl(path), DisplayOptions.DEFAULT, view);
    }


    /**
     * realUrl is displayed verbatim, with no ImageSourceType applied; a null builder becomes
     * DisplayOptions.DEFAULT.
     */
    public static void loadImageWithRequestOrDefault(String realUrl, RequestExecutor.RequestBuilder builder, RemoteImageView view) {
        if (builder == null) {
            builder = DisplayOptions.DEFAULT;
        }

        if (!Utils.isEmptyString(realUrl)) {
            displayImage(realUrl, builder, view);
        } else {
            displayImage(FileConstants.getResUri(R.drawable.pic_default, AppInfoUtils.INSTANCE.getContext()), builder, view);
        }
    }

    /**
     * Placeholder and failure image are both the transparent drawable, and an empty URL displays
     * that same drawable, so nothing visible appears until a real image loads.
     */
    public static void loadImageWithTransparentPlaceholder(String realUrl, RemoteImageView imageView) {
        if (!Utils.isEmptyString(realUrl)) {
            displayImage(realUrl, DisplayOptions.DEFAULT.setPlaceholder(R.drawable.bg_img_default_trans).setFailureImage(R.drawable.bg_img_default_trans), imageView);
        } else {
            RequestExecutor.RequestBuilder builder = DisplayOptions.DEFAULT.setPlaceholder(R.drawable.bg_img_default_trans).setFailureImage(R.drawable.bg_img_default_trans);
            displayImage(FileConstants.getResUri(R.drawable.bg_img_default_trans, AppInfoUtils.INSTANCE.getContext()), builder, imageView);
        }
    }

    /**
     * An empty URL sends no request, so the view keeps whatever it showed before; both branches
     * request the ORIGIN_IMAGE form with ORIGIN options.
     */
    public static void loadOriginImage(final String realUrl, final RemoteImageView view, final boolean showMax) {
        if (!Utils.isEmptyString(realUrl)) {
            if (showMax) {
                displayImage(FileConstants.getImageUrl(realUrl, ImageSourceType.ORIGIN_IMAGE), DisplayOptions.ORIGIN, view);
            } else {
                displayImage(FileConstants.getImageUrl(realUrl, ImageSourceType.ORIGIN_IMAGE), DisplayOptions.ORIGIN, view);
            }
        }

    }

    /**
     * Same flow as loadImageWithSize with the transparent drawable fixed as placeholder and
     * failure image; the built URL is logged at debug level.
     */
    public static void loadLiveGiftImage(final String realUrl, ImageSourceType type, final RemoteImageView view) {
        if (Utils.isNull(type)) {
            type = ImageSourceType.MOMENT_MULTI;
        }

        String remoteUrl = null;
        if (!Utils.isEmptyString(realUrl)) {
            remoteUrl = FileConstants.getImageUrl(realUrl, type);
            Ln.d("loadLiveGiftRemoteURL:" + remoteUrl);
        } else {
            remoteUrl = FileConstants.getResUri(R.drawable.bg_img_default_trans, AppInfoUtils.INSTANCE.getContext());
        }


        displayImage(remoteUrl, DisplayOptions.DEFAULT.setPlaceholder(R.drawable.bg_img_default_trans).setFailureImage(R.drawable.bg_img_default_trans), view);
    }

    /**
     * defaultRes is the placeholder and failure image, but an empty key still loads the
     * transparent drawable's URI, not defaultRes.
     */
    public static void loadImageWithSize(String realUrl, int defaultRes, ImageSourceType type, final RemoteImageView view) {
        if (Utils.isNull(type)) {
            type = ImageSourceType.MOMENT_MULTI;
        }

        String remoteUrl = null;
        if (!Utils.isEmptyString(realUrl)) {
            remoteUrl = FileConstants.getImageUrl(realUrl, type);
        } else {
            remoteUrl = FileConstants.getResUri(R.drawable.bg_img_default_trans, AppInfoUtils.INSTANCE.getContext());
        }

        displayImage(remoteUrl, DisplayOptions.DEFAULT.setPlaceholder(defaultRes).setFailureImage(defaultRes), view);
    }


    /**
     * Uses the ALT_PLACEHOLDER preset; an empty key falls back to pic_default.
     */
    public static void loadImageWithAltPlaceholder(String realUrl, ImageSourceType type, final RemoteImageView view) {
        if (Utils.isNull(type)) {
            type = ImageSourceType.MOMENT_MULTI;
        }

        String remoteUrl = null;
        if (!Utils.isEmptyString(realUrl)) {
            remoteUrl = FileConstants.getImageUrl(realUrl, type);
        } else {
            remoteUrl = FileConstants.getResUri(R.drawable.pic_default, AppInfoUtils.INSTANCE.getContext());
        }

        displayImage(remoteUrl, DisplayOptions.ALT_PLACEHOLDER, view);
    }

    /**
     * FileConstants.getRemoteUrl builds the address, with no ImageSourceType involved.
     */
    public static void loadRemoteImage(String realUrl, final RemoteImageView view) {
        displayImage(FileConstants.getRemoteUrl(realUrl), DisplayOptions.DEFAULT, view);
    }

    /**
     * Blur radius 36; loadLargeBlurredImage uses 45 through the same path.
     */
    public static void loadSmallBlurredImage(final String realUrl, ImageSourceType format, RequestExecutor.RequestBuilder builder, final RemoteImageView view) {
        loadBlurredImage(realUrl, format, builder, view, 36);
    }

    public static void loadLargeBlurredImage(final String realUrl, ImageSourceType format, RequestExecutor.RequestBuilder builder, final RemoteImageView view) {
        loadBlurredImage(realUrl, format, builder, view, 45);
    }

    /**
     * A null builder makes this a no-op, because the blur postprocessor is attached to a copy of
     * the builder; the caller's builder stays unblurred.
     */
    public static void loadBlurredImage(final String realUrl, ImageSourceType format, RequestExecutor.RequestBuilder builder,
                                        final RemoteImageView view, final int blurRadius) {

        // Returns before any URL is built or any request is sent.
        if (builder == null) {
            return;
        }
        if (Utils.isNull(format)) {
            format = ImageSourceType.MOMENT_MULTI;
        }

        String remoteUrl = null;
        if (!Utils.isEmptyString(realUrl)) {
            remoteUrl = FileConstants.getImageUrl(realUrl, format);
        } else {
            remoteUrl = FileConstants.getResUri(R.drawable.pic_default, AppInfoUtils.INSTANCE.getContext());
        }

        // Blur the decoded bitmap in place before it is displayed.
        builder = builder.setRequestOptions(new ImageRequestBuilder().setPostprocessor(new KeyedBitmapPostprocessor(remoteUrl, "FeedRecomTags") {

            @Override
            protected void processBitmap(Bitmap bitmap) {
                // Errors from the blur are logged, not rethrown, so the pipeline still delivers
                // the bitmap in whatever state the blur left it; the postprocessor cache key is
                // built from remoteUrl and the fixed suffix only, not from blurRadius.
                try {
                    BitmapBlur.blur(bitmap, blurRadius, true);
                } catch (OutOfMemoryError e) {
                    Ln.e(e);
                    System.gc();
                } catch (Throwable t) {
                    Ln.e(t);
                }
            }
        }
        ).build());
        // No listener is attached to blurred loads.
        displayImage(remoteUrl, builder, view, null);
    }

    /**
     * Returns without loading when the drawable or text view is null or the key is empty.
     */
    public static void loadBitmapDrawable(final String key, ImageSourceType format, final WrappedBitmapDrawable drawable, final TextView textView) {
        if (Utils.isNull(drawable)) {
            return;
        }

        if (Utils.isNull(textView)) {
            return;
        }

        if (Utils.isEmptyString(key)) {
            return;
        }

        if (Utils.isNull(format)) {
            format = ImageSourceType.MOMENT_MULTI;
        }

        ImageCacheUtils.loadBitmap(FileConstants.getImageUrl(key, format), new ImageCacheUtils.ImageFetchListener() {
            @Override
            public void onComplete(Bitmap bitmap, int width, int height, String url) {
                super.onComplete(bitmap, width, height, url);
                // The bitmap is wrapped, and both the inner drawable and the wrapper get bounds
                // from drawable.width and drawable.height; invalidating the wrapper and then the
                // TextView makes the text redraw with the new image.
                Drawable bd = new BitmapDrawable(AppInfoUtils.INSTANCE.getContext().getResources(), bitmap);
                bd.setBounds(0, 0, drawable.width, drawable.height);
                drawable.content = bd;

                drawable.setBounds(0, 0, drawable.width, drawable.height);

                drawable.invalidateSelf();

                textView.invalidate();
            }

            @Override
            public void onFailed(String key) {
                super.onFailed(key);
            }
        });
    }
}
