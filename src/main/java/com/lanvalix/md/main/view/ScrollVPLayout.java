package com.lanvalix.md.main.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

/**
 * Holds a main tab's pager. The lists in its pages report their scrolling here: scrolling down
 * slides the floating view (post button, go-live button) out, scrolling up brings it back.
 */
public class ScrollVPLayout extends LinearLayout {

    private View floatingView;

    public ScrollVPLayout(Context context) {
        this(context, null);
    }

    public ScrollVPLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setFloatingView(View floatingView) {
        this.floatingView = floatingView;
    }

    @Override
    public boolean onStartNestedScroll(View child, View target, int nestedScrollAxes) {
        return floatingView != null && (nestedScrollAxes & SCROLL_AXIS_VERTICAL) != 0;
    }

    @Override
    public void onNestedScroll(View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed) {
        if (floatingView == null || dyConsumed == 0) {
            return;
        }
        // far enough below its place to leave the screen
        float translation = dyConsumed > 0 ? floatingView.getHeight() * 2f : 0f;
        if (floatingView.getTranslationY() != translation) {
            floatingView.animate().translationY(translation).start();
        }
    }
}
