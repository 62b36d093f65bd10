package com.lanvalix.image.release;

import android.graphics.drawable.Animatable;
import android.net.Uri;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.imagepipeline.image.ImageInfo;
import com.facebook.imagepipeline.request.ImageRequest;
import com.lanvalix.common.util.Utils;
import com.lanvalix.image.loader.callback.ImageLoadListener;
import com.lanvalix.image.loader.callback.ReloadingLoadListener;
import com.lanvalix.image.release.request.ImageRequestBuilder;
import com.lanvalix.image.widget.RemoteImageView;

/**
 * Runs a display request: sets the view's placeholder and failure image from the builder, then
 * gives it a Fresco controller for the address, reporting the outcome to the listener.
 */
public class RequestExecutor {

    /**
     * Without a listener, a plain load of a sized file that fails is retried as the original
     * (ReloadingLoadListener); a postprocessed one (a blurred locked picture) is not, so that it
     * never shows unprocessed.
     */
    public static void execute(final String uri, RequestBuilder builder, final RemoteImageView view,
                               ImageLoadListener loadListener) {
        if (Utils.isNull(view)) {
            return;
        }
        GenericDraweeHierarchy hierarchy = view.getHierarchy();
        if (builder.placeholderRes != 0) {
            hierarchy.setPlaceholderImage(builder.placeholderRes);
        } else {
            hierarchy.setPlaceholderImage(null);
        }
        if (builder.failureRes != 0) {
            hierarchy.setFailureImage(builder.failureRes);
        } else {
            hierarchy.setFailureImage(null);
        }

        Uri source = Uri.parse(Utils.isNull(uri) ? "" : uri);
        ImageRequest request = Utils.isNull(builder.requestOptions)
                ? ImageRequest.fromUri(source) : builder.requestOptions.toImageRequest(source);
        final ImageLoadListener listener = Utils.isNull(loadListener) && Utils.isNull(builder.requestOptions)
                ? new ReloadingLoadListener() : loadListener;
        BaseControllerListener<ImageInfo> controllerListener = null;
        if (Utils.isNotNull(listener)) {
            controllerListener = new BaseControllerListener<ImageInfo>() {
                @Override
                public void onFinalImageSet(String id, ImageInfo imageInfo, Animatable animatable) {
                    listener.onImageSet(uri, imageInfo, true, animatable, view);
                }

                @Override
                public void onFailure(String id, Throwable throwable) {
                    listener.onImageFailed(uri, throwable, view);
                }
            };
        }
        view.setController(Fresco.newDraweeControllerBuilder()
                .setImageRequest(request)
                .setOldController(view.getController())
                .setControllerListener(controllerListener)
                .build());
    }

    /**
     * What a display shows besides the image: placeholder and failure drawables (0 = none) and
     * the request options. The setters return a changed copy, so the shared DisplayOptions
     * presets stay as they are.
     */
    public static class RequestBuilder {
        private final int placeholderRes;
        private final int failureRes;
        private final ImageRequestBuilder.Options requestOptions;

        public RequestBuilder(int placeholderRes, int failureRes) {
            this(placeholderRes, failureRes, null);
        }

        private RequestBuilder(int placeholderRes, int failureRes, ImageRequestBuilder.Options requestOptions) {
            this.placeholderRes = placeholderRes;
            this.failureRes = failureRes;
            this.requestOptions = requestOptions;
        }

        public RequestBuilder setPlaceholder(int placeholderRes) {
            return new RequestBuilder(placeholderRes, failureRes, requestOptions);
        }

        public RequestBuilder setFailureImage(int failureRes) {
            return new RequestBuilder(placeholderRes, failureRes, requestOptions);
        }

        public RequestBuilder setRequestOptions(ImageRequestBuilder.Options requestOptions) {
            return new RequestBuilder(placeholderRes, failureRes, requestOptions);
        }
    }
}
