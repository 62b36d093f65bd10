package com.lanvalix.md.task.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Two faces in one place: the first child is the front, the second the back. flip turns the view
 * over (a quarter turn out, the other face, a quarter turn in).
 */
public class EasyFlipView extends FrameLayout {

    private static final long HALF_TURN_MS = 150;

    private boolean backShown;

    public EasyFlipView(Context context) {
        super(context);
    }

    public EasyFlipView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        showFace(false);
    }

    public boolean isBackSide() {
        return backShown;
    }

    public void flip() {
        backShown = !backShown;
        animate().rotationY(90f).setDuration(HALF_TURN_MS).withEndAction(new Runnable() {
            @Override
            public void run() {
                showFace(backShown);
                setRotationY(-90f);
                animate().rotationY(0f).setDuration(HALF_TURN_MS).start();
            }
        }).start();
    }

    private void showFace(boolean back) {
        if (getChildCount() < 2) {
            return;
        }
        getChildAt(0).setVisibility(back ? View.GONE : View.VISIBLE);
        getChildAt(1).setVisibility(back ? View.VISIBLE : View.GONE);
    }
}
