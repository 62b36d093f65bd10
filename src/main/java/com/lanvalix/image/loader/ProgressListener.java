package com.lanvalix.image.loader;

import android.view.View;
import android.widget.ProgressBar;

import com.lanvalix.image.loader.callback.ReloadingLoadListener;
import widget.ui.view.utils.ViewVisibleUtils;

/**
 * Shows the progress bar from the start of a load until the image is there or has failed; a
 * sized copy that is missing is loaded again as the original (ReloadingLoadListener).
 */
public class ProgressListener extends ReloadingLoadListener {

    private final ProgressBar progressBar;

    public ProgressListener(ProgressBar progressBar) {
        this.progressBar = progressBar;
        ViewVisibleUtils.setVisibleGone(progressBar, true);
    }

    @Override
    public void onLoadComplete(String uri, int w, int h, boolean startLoader, View view) {
        ViewVisibleUtils.setVisibleGone(progressBar, false);
        super.onLoadComplete(uri, w, h, startLoader, view);
    }

    @Override
    public void onLoadFailed(String imageUri, Throwable throwable, View view) {
        ViewVisibleUtils.setVisibleGone(progressBar, false);
        super.onLoadFailed(imageUri, throwable, view);
    }
}
