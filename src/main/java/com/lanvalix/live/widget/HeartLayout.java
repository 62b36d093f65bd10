/*
 * Each addHeart call adds a new heart image at the bottom centre. The heart rises by 80% of the
 * layout's height while fading out over two seconds and is then removed, so hearts stay in the
 * layout only while their animations run.
 */
package com.lanvalix.live.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;

import lib.basement.R;

/**
 * The hearts that float up when the room is liked.
 */
public class HeartLayout extends FrameLayout {

    public HeartLayout(Context context) {
        super(context);
    }

    public void addHeart() {
        final ImageView heart = new ImageView(getContext());
        heart.setImageResource(R.drawable.ic_live_heart);
        addView(heart, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
        // The distance comes from getHeight at the time of the call; before layout the height is
        // 0, and the heart fades without rising.
        heart.animate().translationY(-getHeight() * 0.8f).alpha(0f).setDuration(2000)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        removeView(heart);
                    }
                }).start();
    }
}
