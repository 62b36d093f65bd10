package com.lanvalix.image.release.request;

import android.net.Uri;

import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.Postprocessor;

/**
 * Request options that do not depend on the image's address (for now the postprocessor); built
 * into Options and given to RequestExecutor.RequestBuilder.setRequestOptions.
 */
public class ImageRequestBuilder {

    private Postprocessor postprocessor;

    public ImageRequestBuilder setPostprocessor(Postprocessor postprocessor) {
        this.postprocessor = postprocessor;
        return this;
    }

    public Options build() {
        return new Options(postprocessor);
    }

    public static final class Options {
        private final Postprocessor postprocessor;

        private Options(Postprocessor postprocessor) {
            this.postprocessor = postprocessor;
        }

        /**
         * The pipeline request for one address with these options.
         */
        public ImageRequest toImageRequest(Uri uri) {
            return com.facebook.imagepipeline.request.ImageRequestBuilder.newBuilderWithSource(uri)
                    .setPostprocessor(postprocessor)
                    .build();
        }
    }
}
