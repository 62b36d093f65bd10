/*
 * Shows a fixed list of views as pager pages. instantiateItem adds the page's view to the
 * container and returns that same view as the page key, which isViewFromObject compares by
 * identity; destroyItem removes it again.
 */
package com.lanvalix.md.base.ui;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * A pager over ready-made views, one page each.
 */
public class ViewPagerAdapter<T extends View> extends PagerAdapter {

    private final List<T> views;

    public ViewPagerAdapter(List<T> views) {
        this.views = views;
    }

    @Override
    public int getCount() {
        return views.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // A view can have only one parent, so destroyItem must have removed it before the pager
        // adds it again.
        T view = views.get(position);
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
