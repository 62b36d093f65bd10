package com.lanvalix.md.main.ui;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.util.SparseArray;
import android.view.ViewGroup;

import com.lanvalix.tools.ResourceUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The list pages of a main tab: kind 1 the home tab, 2 the feed tab, 3 the chat tab, 7 the live
 * tab.
 */
public class MainTabPagerAdapter extends FragmentPagerAdapter {

    private final int kind;
    private final List<Integer> titles = new ArrayList<>();
    private final SparseArray<BaseListFragment> pages = new SparseArray<>();

    public MainTabPagerAdapter(FragmentManager fm, int kind) {
        super(fm);
        this.kind = kind;
    }

    @Override
    public Fragment getItem(int position) {
        return null;
    }

    @Override
    public int getCount() {
        return titles.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return ResourceUtils.getString(titles.get(position));
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Object fragment = super.instantiateItem(container, position);
        if (fragment instanceof BaseListFragment) {
            pages.put(position, (BaseListFragment) fragment);
        }
        return fragment;
    }

    /**
     * The page at the position once the pager has made it, else null.
     */
    public BaseListFragment getPageFragment(int position) {
        return pages.get(position);
    }
}
