package com.lanvalix.image.loader;

import android.view.View;
import android.widget.ProgressBar;

import com.lanvalix.image.loader.callback.ImageLoadAdapter;
import widget.ui.view.utils.ViewVisibleUtils;

/**
 * Shows the progress bar from the start of a load until the image is there or has failed.
 */
public class ProgressListener extends ImageLoadAdapter {

    private final ProgressBar progressBar;

    public ProgressListener(ProgressBar progressBar) {
        this.progressBar = progressBar;
        ViewVisibleUtils.setVisibleGone(progressBar, true);
    }

    @Override
    public void onLoadComplete(String uri, int w, int h, boolean startLoader, View view) {
        ViewVisibleUtils.setVisibleGone(progressBar, false);
    }

    @Override
    public void onLoadFailed(String imageUri, Throwable throwable, View view) {
        ViewVisibleUtils.setVisibleGone(progressBar, false);
    }
}
