package com.lanvalix.md.main.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import com.lanvalix.md.base.ui.ActivityToolbarUtils;
import com.lanvalix.md.base.ui.MDBaseFragment;
import com.lanvalix.md.main.view.ScrollVPLayout;

import widget.md.view.layout.MicoTabLayout;

/**
 * A tab of the main screen: a layout with an optional pager of list pages (from
 * createPagerAdapter), its tab row, and an optional floating button that the pages' scrolling
 * hides.
 */
public abstract class MDMainBaseFragment extends MDBaseFragment implements ActivityToolbarUtils.MenuHandler {

    ViewPager viewPager;
    MicoTabLayout tabLayout;
    ScrollVPLayout scrollVPLayout;

    protected MainTabPagerAdapter pagerAdapter;

    protected abstract int getLayoutResId();

    /**
     * The pages of this tab, or null for a tab without a pager.
     */
    protected MainTabPagerAdapter createPagerAdapter() {
        return null;
    }

    protected View getFloatingView() {
        return null;
    }

    @Override
    public void onMenuItemSelected(MenuItem item) {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutResId(), container, false);
        bindViews(view);
        setupViews(view, inflater, container, savedInstanceState);
        return view;
    }

    protected void setupViews(View view, LayoutInflater inflater, ViewGroup container, @Nullable Bundle savedInstanceState) {
        pagerAdapter = createPagerAdapter();
        if (viewPager != null && pagerAdapter != null) {
            viewPager.setAdapter(pagerAdapter);
            if (tabLayout != null) {
                tabLayout.setupWithViewPager(viewPager);
            }
        }
        if (scrollVPLayout != null) {
            scrollVPLayout.setFloatingView(getFloatingView());
        }
    }
}
