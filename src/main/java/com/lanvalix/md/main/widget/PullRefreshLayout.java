/*
 * A NiceSwipeRefreshLayout subclass with only two constructors, the second being the one layout
 * inflation calls; it adds no behaviour.
 */
package com.lanvalix.md.main.widget;

import android.content.Context;
import android.util.AttributeSet;

import widget.nice.swipe.NiceSwipeRefreshLayout;

/**
 * The people page's pull-to-refresh grid.
 */
public class PullRefreshLayout extends NiceSwipeRefreshLayout {

    public PullRefreshLayout(Context context) {
        super(context);
    }

    public PullRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
