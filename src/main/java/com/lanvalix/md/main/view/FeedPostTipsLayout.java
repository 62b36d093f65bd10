/*
 * A frame layout that, on showTips, fades in, waits, then fades out and ends GONE, starting the
 * second animation from the first one's end callback. dismissTips stops the running animation and
 * hides the view at once.
 */
package com.lanvalix.md.main.view;

import android.content.Context;
import android.support.v4.view.ViewCompat;
import android.support.v4.view.ViewPropertyAnimatorListenerAdapter;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/**
 * First-run tip pointing at the post button: fades in, stays a few seconds, fades out.
 */
public class FeedPostTipsLayout extends FrameLayout {

    /**
     * How long the tip stays fully visible: the start delay of the fade-out, after the 300 ms
     * fade-in.
     */
    private static final long SHOW_MILLIS = 3000L;

    public FeedPostTipsLayout(Context context) {
        super(context);
    }

    public FeedPostTipsLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The listener hears the end of the fade-out.
     */
    public void showTips(final ViewPropertyAnimatorListenerAdapter listener) {
        // Resetting alpha makes the fade-in start from transparent even if an earlier show left
        // the view opaque.
        setAlpha(0f);
        setVisibility(VISIBLE);
        ViewCompat.animate(this).alpha(1f).setDuration(300L).setListener(new ViewPropertyAnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(View view) {
                // With the start delay, the tip is gone about 300 + 3000 + 300 = 3600 ms after
                // showTips.
                ViewCompat.animate(view).alpha(0f).setStartDelay(SHOW_MILLIS).setDuration(300L)
                        .setListener(new ViewPropertyAnimatorListenerAdapter() {
                            @Override
                            public void onAnimationEnd(View view) {
                                view.setVisibility(GONE);
                                // The caller's listener hears only this final end, not the
                                // fade-in, and must not be null.
                                listener.onAnimationEnd(view);
                            }
                        }).start();
            }
        }).start();
    }

    public void dismissTips() {
        ViewCompat.animate(this).cancel();
        setVisibility(GONE);
    }
}
