/*
 * Blinks the mark only while it is actually on screen, starting the animation again on each change
 * to visible and clearing it otherwise.
 */
package com.lanvalix.live.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

/**
 * The blinking "live" mark of a user who is broadcasting now.
 */
public class LivingShootIndicatorView extends AppCompatTextView {

    public LivingShootIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onVisibilityChanged(android.view.View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // isShown also requires every ancestor to be visible, so a visible mark inside a hidden
        // parent does not blink.
        if (visibility == VISIBLE && isShown()) {
            // Alpha goes from 1 down to 0.3 over 600 ms and back, repeating until clearAnimation.
            Animation blink = new AlphaAnimation(1f, 0.3f);
            blink.setDuration(600);
            blink.setRepeatMode(Animation.REVERSE);
            blink.setRepeatCount(Animation.INFINITE);
            startAnimation(blink);
        } else {
            clearAnimation();
        }
    }
}
