/*
 * Shows and hides the loading spinner; hiding uses GONE, so the spinner takes no layout space
 * while hidden.
 */
package com.lanvalix.live.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ProgressBar;

/**
 * The spinner over the video while the stream loads.
 */
public class LiveVideoLoadingView extends ProgressBar {

    public LiveVideoLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void show() {
        setVisibility(View.VISIBLE);
    }

    public void hide() {
        setVisibility(View.GONE);
    }
}
