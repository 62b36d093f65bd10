/*
 * Header layout that, once inflated, looks up its error container and refresh icon, gives the icon
 * the gray load-failed drawable, and exposes both through getters. In the layout editor the
 * lookups are skipped, so both getters then return null, as they also do before inflation
 * finishes.
 */
package com.lanvalix.md.main.nearby.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.lanvalix.R;
import com.lanvalix.image.loader.ImageLoader;

public class HomeHotLabelHeaderLayout extends LinearLayout {

    private View errorView;
    private ImageView refreshIV;

    public HomeHotLabelHeaderLayout(Context context) {
        super(context);
    }

    public HomeHotLabelHeaderLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HomeHotLabelHeaderLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        if (!isInEditMode()) {
            errorView = findViewById(R.id.id_hotuser_error_ll);
            refreshIV = (ImageView) findViewById(R.id.id_load_refresh_iv);
            ImageLoader.setDrawableRes(refreshIV, R.drawable.ic_gray_loadfaild_96px);
        }
    }

    public View getErrorView() {
        return errorView;
    }

    public ImageView getRefreshIV() {
        return refreshIV;
    }
}
