/*
 * A screen with a toolbar and a tabbed pager whose pages come from MainTabPagerAdapter's
 * fresh-face kind.
 */
package com.lanvalix.md.main.nearby.ui;

import android.os.Bundle;
import android.support.v4.view.ViewPager;

import com.lanvalix.R;
import com.lanvalix.md.base.ui.ActivityToolbarUtils;
import com.lanvalix.md.base.ui.MDBaseActivity;
import com.lanvalix.md.main.ui.MainTabPagerAdapter;

import widget.md.view.layout.MicoTabLayout;

/**
 * Fresh faces: the new users and the recommended users, one page each.
 */
public class FreshFaceActivity extends MDBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.md_activity_fresh_face);
        ActivityToolbarUtils.setupToolbar(toolbar, this);
        ViewPager viewPager = (ViewPager) findViewById(R.id.id_view_pager);
        // The pager gets its adapter before the tab row is linked to it, so the tab row can take
        // its tabs from the pages.
        viewPager.setAdapter(new MainTabPagerAdapter(getSupportFragmentManager(), MainTabPagerAdapter.KIND_FRESH_FACE));
        ((MicoTabLayout) findViewById(R.id.id_tab_layout)).setupWithViewPager(viewPager);
    }
}
