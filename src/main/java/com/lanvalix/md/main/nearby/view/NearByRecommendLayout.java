/*
 * Wrapper around a horizontal recommendation list that collapses to zero height while the list has
 * no items. It claims touch events so that no ancestor takes its horizontal swipes. Callers set
 * the adapter and decorations through it after inflation, because the list is only looked up in
 * onFinishInflate.
 */
package com.lanvalix.md.main.nearby.view;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import com.lanvalix.R;

import widget.md.view.swiperefresh.FastRecyclerView;

public class NearByRecommendLayout extends LinearLayout {

    private int itemType;

    private FastRecyclerView recyclerView;

    public NearByRecommendLayout(Context context) {
        super(context);
    }

    public NearByRecommendLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NearByRecommendLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        recyclerView = (FastRecyclerView) findViewById(R.id.id_recommend_rv);
        recyclerView.setOrientation(HORIZONTAL);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // hasItems is false before inflation, when there is no adapter, or when the adapter is
        // empty. The height is then measured as exactly 0, so the layout takes no room without
        // changing its visibility.
        if (hasItems()) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        } else {
            super.onMeasure(widthMeasureSpec,
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.EXACTLY));
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    public boolean canScrollHorizontally(int direction) {
        // Reports true for both directions, whatever the parent class returns.
        super.canScrollHorizontally(direction);
        return true;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Asks this layout and its ancestors not to intercept the gesture before the children see
        // it.
        requestDisallowInterceptTouchEvent(true);
        return super.dispatchTouchEvent(ev);
    }

    protected boolean hasItems() {
        if (null != recyclerView) {
            RecyclerView.Adapter adapter = recyclerView.getAdapter();
            return (adapter != null && adapter.getItemCount() > 0);
        }
        return false;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public void setAdapter(RecyclerView.Adapter adapter) {
        recyclerView.setAdapter(adapter);
    }

    public void addItemDecoration(RecyclerView.ItemDecoration decor) {
        recyclerView.addItemDecoration(decor);
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

}
