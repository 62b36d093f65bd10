package com.lanvalix.md.main.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import base.sys.report.UmengPageTracker;

import com.lanvalix.md.base.ui.MDBaseActivity;

/**
 * A screen that shows one fragment: setupViews sets the layout, the fragment from createFragment
 * (given the intent's extras) goes into the container, and the page is reported under its name.
 */
public abstract class DependFragmentBase extends MDBaseActivity {

    protected abstract String getPageName();

    protected abstract int getContainerId();

    protected abstract Fragment createFragment(Bundle bundle);

    protected abstract void setupViews(Bundle savedInstanceState);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupViews(savedInstanceState);
        // after a restart the fragment manager brings the fragment back itself
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(getContainerId(), createFragment(getIntent().getExtras()))
                    .commit();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        UmengPageTracker.onPageTag(getPageName(), "DependFragmentBase");
    }
}
