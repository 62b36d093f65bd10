package com.lanvalix.image.loader.callback;

import android.view.View;

import com.lanvalix.common.logger.Ln;
import com.lanvalix.constants.FileConstants;
import com.lanvalix.image.loader.BaseImageLoader;
import com.lanvalix.image.release.RequestExecutor;
import com.lanvalix.image.utils.DisplayOptions;
import com.lanvalix.image.widget.RemoteImageView;

import lib.basement.R;

/**
 * Listener that retries a load at the address from FileConstants.getReloadUrl when the image comes
 * back with no size or fails, as long as FileConstants.isReloadable accepts the URL.
 */
public class ReloadingLoadListener extends ImageLoadAdapter {

    @Override
    public void onLoadComplete(String url, int w, int h, boolean startLoader, View view) {
        // A zero width or height, including the 0 × 0 sent when no ImageInfo exists, counts as a
        // bad load and falls through to the retry.
        if (w > 0 && h > 0) {
            // good load.
            return;
        }

        if (FileConstants.isReloadable(url)) {
            String reUri = FileConstants.getReloadUrl(url);
            Ln.e("onLoadComplete re loader pic uri:" + reUri);

            // Zero-size retries use the transparent drawable as placeholder and failure image.
            RequestExecutor.RequestBuilder builder = DisplayOptions.create(R.drawable.bg_img_default_trans, R.drawable.bg_img_default_trans);

            if (view instanceof RemoteImageView) {
                // The same listener is attached again, so each retry is checked the same way; only
                // RemoteImageView targets are retried.
                BaseImageLoader.displayImage(reUri, builder, (RemoteImageView) view, this);
            }
        }
    }

    @Override
    public void onLoadFailed(String uri, Throwable throwable, View view) {
        Ln.d("onLoadFail uri:" + uri + ",throwable:" + throwable.getMessage());
        Ln.e(throwable);

        if (FileConstants.isReloadable(uri)) {
            String reUri = FileConstants.getReloadUrl(uri);
            Ln.e("onLoadFail re loader pic uri:" + reUri);

            // Failure retries use pic_default as placeholder and failure image, unlike the
            // transparent one for zero-size loads.
            RequestExecutor.RequestBuilder builder = DisplayOptions.create(R.drawable.pic_default, R.drawable.pic_default);

            if (view instanceof RemoteImageView) {
                BaseImageLoader.displayImage(reUri, builder, (RemoteImageView) view, this);
            }
        }
    }
}
