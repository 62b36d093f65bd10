/*
 * Row of three equal-width square image views that shows a user's feature pictures. initViews runs
 * from every constructor and builds the views once, each showing a default picture.
 * setFeedImageView then loads up to three URLs into them and records the shown URLs in picUrls.
 * Cells beyond the list length become invisible rather than gone, so the remaining cells keep
 * their one-third width.
 */
package com.lanvalix.md.main.nearby.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.lanvalix.R;
import com.lanvalix.common.util.Utils;
import com.lanvalix.image.loader.UserImageLoader;
import com.lanvalix.image.widget.MicoImageView;
import com.lanvalix.md.user.display.AvatarLoader;
import com.lanvalix.model.image.ImageSourceType;
import com.lanvalix.model.vo.user.UserInfo;
import com.lanvalix.tools.ResourceUtils;

import java.util.ArrayList;
import java.util.List;

import widget.ui.view.SquareImageView;

public class MDFeaturePicsLayout extends LinearLayout {

    private MicoImageView[] picViews = new MicoImageView[3];
    private List<String> picUrls = new ArrayList<>();

    public MDFeaturePicsLayout(Context context) {
        super(context);
        initViews(context);
    }

    public MDFeaturePicsLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public MDFeaturePicsLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    private void initViews(Context context) {
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
        // The 3dp gap is set on both sides of the middle view only, so the three views are
        // separated by equal gaps and the outer ones reach the edges.
        int mw = Math.round(ResourceUtils.dpToFloat(3.0F));
        for (int i = 0; i < 3; i++) {
            SquareImageView squareImageView = new SquareImageView(context);
            squareImageView.setClickable(true);
            squareImageView.setFocusable(false);

            // Width 0 with weight 1 splits the row evenly among the three views. The casts below
            // work because LinearLayout.LayoutParams extends MarginLayoutParams.
            ViewGroup.LayoutParams params = new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1.0f);
            if (i == 1) {
                ((MarginLayoutParams) params).leftMargin = mw;
                ((MarginLayoutParams) params).rightMargin = mw;
            }
            squareImageView.setImageResource(R.drawable.pic_photo_default);
            squareImageView.setLayoutParams(params);
            picViews[i] = squareImageView;
            addView(squareImageView);
        }
    }

    public void setFeedImageView(final List<String> images, final UserInfo userInfo, final OnClickListener itemClick, final String param) {
        // An empty list returns at once, leaving the previous pictures and picUrls as they were.
        if (Utils.isEmptyCollection(images)) {
            return;
        }
        picUrls.clear();
        final int imageListCount = images.size();
        // Pictures past the third are ignored; e.g. two images show views 0 and 1 and hide view 2.
        for (int i = 0; i < 3; i++) {
            MicoImageView imageView = picViews[i];
            if (i < imageListCount) {
                imageView.setVisibility(View.VISIBLE);
                final String imagePath = images.get(i);
                picUrls.add(imagePath);
                // userInfo is read here for every shown picture, so it must be non-null whenever
                // images is not empty.
                UserImageLoader.loadImage(imagePath, userInfo.getGendar(), userInfo.getStatus(), ImageSourceType.AVATAR_MID, imageView);
                // Each view's click handler receives the whole list along with its own path.
                AvatarLoader.setPicClickListener(imageView, images, imagePath, itemClick, param);
            } else {
                imageView.setVisibility(View.INVISIBLE);
            }
        }
    }
}
