/*
 * A FragmentPagerAdapter whose pages are fixed in the constructor by a kind number: each kind adds
 * one or two pairs of a fragment class and a title string resource, kept index-aligned in two
 * lists. getItem creates a fresh page from its class by reflection, getCount and getPageTitle read
 * the titles, and instantiateItem records each page that is a BaseListFragment so callers can
 * reach it by position. An unknown kind leaves the adapter with no pages.
 */
package com.lanvalix.md.main.ui;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.util.SparseArray;
import android.view.ViewGroup;

import com.lanvalix.R;
import com.lanvalix.live.ui.LiveHotFragment;
import com.lanvalix.live.ui.LiveNewFragment;
import com.lanvalix.md.main.chats.ui.RecentOnlineFragment;
import com.lanvalix.md.main.feed.ui.MDFeedHotFragment;
import com.lanvalix.md.main.nearby.ui.MDPeopleFragment;
import com.lanvalix.md.main.nearby.ui.MDUserFeatureFragment;
import com.lanvalix.md.main.nearby.ui.MDUserNewFragment;
import com.lanvalix.md.user.like.LikedFollowerList;
import com.lanvalix.md.user.like.LikedFollowingList;
import com.lanvalix.tools.ResourceUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The list pages of a main tab: kind 1 the home tab, 2 the feed tab, 3 the chat tab, 7 the live
 * tab; KIND_FRESH_FACE the fresh-faces screen; KIND_LIKES the likes screen.
 */
public class MainTabPagerAdapter extends FragmentPagerAdapter {

    /**
     * Kinds of the screens outside the main tabs; the tab kinds 1, 2, 3 and 7 stay bare numbers in
     * the switch.
     */
    public static final int KIND_FRESH_FACE = 4;
    public static final int KIND_LIKES = 10;

    /**
     * Index-aligned with titles; addPage is their only writer, so both lists hold the same count
     * and getCount can read either.
     */
    private final List<Class<? extends Fragment>> pageClasses = new ArrayList<>();
    private final List<Integer> titles = new ArrayList<>();
    /**
     * Keyed by position and filled only in instantiateItem, so it holds just the pages the pager
     * has asked for; a later instantiateItem at a position overwrites the earlier entry.
     */
    private final SparseArray<BaseListFragment> pages = new SparseArray<>();

    public MainTabPagerAdapter(FragmentManager fm, int kind) {
        super(fm);
        switch (kind) {
            case 1:
                addPage(MDPeopleFragment.class, R.string.main_tab_people);
                addPage(MDFeedHotFragment.class, R.string.main_tab_moments);
                break;
            case 2:
                addPage(MDFeedHotFragment.class, R.string.main_tab_hot);
                break;
            case 3:
                addPage(RecentOnlineFragment.class, R.string.main_tab_Chats);
                break;
            case 7:
                // The live tab opens on the second page, the hot rooms.
                addPage(LiveNewFragment.class, R.string.string_following);
                addPage(LiveHotFragment.class, R.string.main_tab_hot);
                break;
            case KIND_FRESH_FACE:
                addPage(MDUserNewFragment.class, R.string.string_new_users);
                addPage(MDUserFeatureFragment.class, R.string.string_recommended_users);
                break;
            case KIND_LIKES:
                addPage(LikedFollowerList.class, R.string.string_liked_me);
                addPage(LikedFollowingList.class, R.string.string_i_like);
                break;
            default:
                break;
        }
    }

    private void addPage(Class<? extends Fragment> pageClass, int titleRes) {
        pageClasses.add(pageClass);
        titles.add(titleRes);
    }

    @Override
    public Fragment getItem(int position) {
        try {
            // Each page class needs an accessible no-argument constructor; any reflection failure
            // becomes an unchecked IllegalStateException when the pager first needs that page.
            return pageClasses.get(position).newInstance();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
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
        // The base class returns the fragment the fragment manager already holds for this position
        // when there is one, and calls getItem only otherwise, so recording here also catches
        // restored pages.
        Object fragment = super.instantiateItem(container, position);
        // A page of another type is still shown but not recorded, so getPageFragment returns null
        // for it.
        if (fragment instanceof BaseListFragment) {
            pages.put(position, (BaseListFragment) fragment);
        }
        return fragment;
    }

    /**
     * The page at the position once the pager has made it, else null.
     */
    public BaseListFragment getPageFragment(int position) {
        // SparseArray gives null for a position never recorded; entries are never removed, so a
        // page the pager has since detached is still returned.
        return pages.get(position);
    }
}
