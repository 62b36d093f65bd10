/*
 * Hosts MDUserNearbyFragment in id_frag_content_fl with "pagetag" set to true, so the list starts
 * refreshing as soon as its views are built. A filter row opens the filter screen.
 */
package com.lanvalix.md.main.nearby.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import butterknife.OnClick;

import com.lanvalix.R;
import com.lanvalix.md.base.navigation.FilterNavigator;
import com.lanvalix.md.base.ui.ActivityToolbarUtils;
import com.lanvalix.md.main.ui.DependFragmentBase;

public class NearbyUserActivity extends DependFragmentBase {

    @Override
    protected String getPageName() {
        return "NearbyUserActivity";
    }

    @Override
    protected int getContainerId() {
        return R.id.id_frag_content_fl;
    }

    @Override
    protected Fragment createFragment(Bundle savedInstanceState) {
        MDUserNearbyFragment fragment = new MDUserNearbyFragment();
        Bundle bundle = new Bundle();
        // The key must match the one MDUserNearbyFragment reads in onAttach, or showAsPage stays
        // false.
        bundle.putBoolean("pagetag",true);
        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    protected void setupViews(Bundle savedInstanceState) {
        setContentView(R.layout.activity_nearby_user);
        ActivityToolbarUtils.setupToolbar(toolbar,this);
    }

    @OnClick(R.id.id_user_filter_rl)
    public void onUserFilter() {
        FilterNavigator.startFilter(this, true);
    }
}
