package com.lanvalix.md.base.ui;

import android.os.Bundle;
import android.support.v4.view.ViewPager;

import com.lanvalix.R;
import com.lanvalix.md.main.ui.MainTabPagerAdapter;

import widget.md.view.layout.MicoTabLayout;

/**
 * A screen of list pages under tabs: the subclass names the kind of pages (MainTabPagerAdapter's
 * kind) and the title; the pager is ready once the content view is set.
 */
public abstract class MDBaseTabActivity extends MDBaseActivity {

    protected ViewPager viewPager;

    protected abstract int getPageType();

    protected abstract int getTitleResId();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.md_activity_fresh_face);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        toolbar.setTitle(getTitleResId());
        ActivityToolbarUtils.setupToolbar(toolbar, this);
        viewPager = (ViewPager) findViewById(R.id.id_view_pager);
        viewPager.setAdapter(new MainTabPagerAdapter(getSupportFragmentManager(), getPageType()));
        ((MicoTabLayout) findViewById(R.id.id_tab_layout)).setupWithViewPager(viewPager);
    }
}
