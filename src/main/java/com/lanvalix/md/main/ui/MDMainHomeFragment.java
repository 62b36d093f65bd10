/*
 * Drives the home page of the main screen. It builds a pager adapter, a top action icon whose
 * selected state follows the pager, and a hidden toolbar overflow menu for creating posts.
 * Selecting page 1 selects the icon and may schedule a one-time tip popup beneath it. Any other
 * page, hiding or pausing dismisses the popup. Clicking the icon opens the filter screen, or on
 * page 1 the create menu, and launch links are handled both at setup and from the event bus.
 */
package com.lanvalix.md.main.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.ActionMenuView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import base.sys.report.AnalyticsAgent;

import butterknife.BindView;
import butterknife.OnClick;

import com.lanvalix.R;
import com.lanvalix.common.util.Utils;
import com.lanvalix.live.widget.ScreenTipsPopup;
import com.lanvalix.md.base.event.ImageFilterSourceType;
import com.lanvalix.md.base.navigation.FeedNavigator;
import com.lanvalix.md.base.navigation.FilterNavigator;
import com.lanvalix.md.base.navigation.ImageNavigator;
import com.lanvalix.md.base.ui.ActivityToolbarUtils;
import com.lanvalix.md.base.ui.LayoutDirectionUtils;
import com.lanvalix.md.main.utils.ColorStateBuilder;
import com.lanvalix.md.main.utils.MainLinkHelper;
import com.lanvalix.md.main.utils.MainLinkType;
import com.lanvalix.md.main.view.TabFixLayout;
import com.lanvalix.model.pref.user.TipPointPref;
import com.lanvalix.sys.FeatureSwitch;
import com.lanvalix.sys.gate.ConvAvatarGuard;
import com.lanvalix.sys.gate.SecretFeedStrategy;
import com.lanvalix.sys.log.tracker.PushClickTracker;
import com.lanvalix.tools.ResourceUtils;

import widget.ui.view.utils.ViewUtil;
import widget.ui.view.utils.ViewVisibleUtils;

/**
 * Home page
 */
public class MDMainHomeFragment extends MDMainBaseFragment implements ViewPager.OnPageChangeListener {

    @Override
    protected int getLayoutResId() {
        return R.layout.md_fragment_main_home;
    }

    @UiThread
    @Override
    protected void setupViews(View view, LayoutInflater inflater, ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.setupViews(view, inflater, container, savedInstanceState);

        setupFilterViews();

        MainLinkHelper.handleMainLink(MainLinkHelper.getMainLinkType(this), this);
    }

    /**
     * The icon starts unselected. onPageSelected flips it later, and its selected state decides
     * what a click on the filter container does.
     */
    private void setupFilterViews() {
        ViewVisibleUtils.setVisibleGone(filterRL, true);
        topActionIV.setImageDrawable(ColorStateBuilder.buildSelector(R.drawable.ic_nearby_filter, R.drawable.ic_navbar_addmoments_normal));
        topActionIV.setSelected(false);
        viewPager.addOnPageChangeListener(this);

        // The menu can lose items here: adjustMenu runs when menus are not allowed for this
        // context, and the video item is removed when feed video is disabled.
        ActivityToolbarUtils.setupMenu(tabFixLayout, this);
        ActionMenuView actionMenuView = tabFixLayout.getActionMenuView();
        if (!ActivityToolbarUtils.isMenuAllowed(getContext())) {
            ActivityToolbarUtils.adjustMenu(actionMenuView.getMenu());
        }
        if (!FeatureSwitch.isFeedVideoEnabled()) {
            actionMenuView.getMenu().removeItem(R.id.id_feed_create_video);
        }
        // The action menu view is shrunk to zero width, and its overflow is opened from code in
        // onClickView.
        ViewUtil.setViewWidth(actionMenuView, 0, false);
    }

    @Override
    protected MainTabPagerAdapter createPagerAdapter() {
        // The feed page passes 2 here.
        return new MainTabPagerAdapter(getChildFragmentManager(), 1);
    }

    @OnClick({R.id.id_main_tab_home_filter_flv})
    public void onClickView(View view) {
        if (Utils.isFastClick()) {
            return;
        }

        switch (view.getId()) {
            case R.id.id_main_tab_home_filter_flv:

                // When the icon is selected, the tip is dismissed and the overflow menu opens,
                // unless showWealthPromptIfNeeded returns true. When the icon is not selected, the
                // click is logged and the filter screen starts.
                if (topActionIV.isSelected()) {
                    dismissFilterTip();
                    if (!ConvAvatarGuard.showWealthPromptIfNeeded(getActivity())) {
                        tabFixLayout.showOverflowMenu();
                    }

                } else {
                    AnalyticsAgent.onEvent("home_filter");
                    FilterNavigator.startFilter(getActivity(), false);
                }

                break;
            default:
                break;
        }
    }

    @com.squareup.otto.Subscribe
    public void onMainLinkEvent(MainLinkType type) {
        MainLinkHelper.handleMainLink(type, this);
    }

    /**
     * Left empty; only page selection matters here.
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {

        // Example: swiping to position 1 selects the icon and, if the gender check passes and the
        // tip flag is still set, posts showFilterTip 10 ms later. Position 0 unselects the icon
        // and dismisses any popup.
        boolean isFeedPage = position == 1;
        ViewUtil.setSelect(topActionIV, isFeedPage);
        if (isFeedPage) {
            if (SecretFeedStrategy.isGenderAllowed() && TipPointPref.isTipsFirst("TAG_SECRET_FEED_MAIN_TAP_TIP")) {
                topActionIV.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        showFilterTip();
                    }
                }, 10L);
            }
        } else {
            dismissFilterTip();
        }
    }

    /**
     * Left empty; only page selection matters here.
     */
    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @UiThread
    @Override
    public void onMenuItemSelected(MenuItem item) {
        // Handles the create items kept in setupFilterViews. Unlike the feed page, the event is
        // logged before navigating.
        switch (item.getItemId()) {
            case R.id.id_feed_create_video:
                PushClickTracker.onEvent("FEED_POST_VIDEO_ENTER_CLICK");
                FeedNavigator.startVideoPost(getActivity());
                break;

            case R.id.id_feed_create_photo:
                PushClickTracker.onEvent("FEED_POST_IMAGE_ENTER_CLICK");

                ImageNavigator.startImageSelect(getActivity(), getPageTag(), ImageFilterSourceType.ALBUM_EDIT_FEED);
                break;
            default:
                break;
        }
    }

    /**
     * A new popup is created on each call, and its maximum width is 232 times the dimens_1
     * resource. The x offset is a fixed dp amount minus half the measured popup width. Example: a
     * 200 px popup at density 2 gives 40 - 100 = -60 px left-to-right and 60 - 100 = -40 px
     * right-to-left.
     */
    private void showFilterTip() {
        filterPopup = new ScreenTipsPopup(getActivity());
        filterPopup.setText(SecretFeedStrategy.getFeedTip());
        filterPopup.setMaxWidth((int)(232.0f * ResourceUtils.getDimen(R.dimen.dimens_1)));

        // Centers the popup under the filter icon, with a larger offset for right-to-left layouts
        filterPopup.show(topActionIV, Gravity.BOTTOM,
                LayoutDirectionUtils.isRtl(getActivity())
                        ? ResourceUtils.dpToPx(30.0f) - filterPopup.measureWidth() / 2
                        : ResourceUtils.dpToPx(20.0f) - filterPopup.measureWidth() / 2,
                ResourceUtils.dpToPx(3.0f), -1L);
        // The flag is saved only after the popup shows, and from then on onPageSelected does not
        // schedule it.
        TipPointPref.saveTipsFirst("TAG_SECRET_FEED_MAIN_TAP_TIP");
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Hiding the fragment closes the tip, just as onPause does.
        if (hidden) {
            dismissFilterTip();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        dismissFilterTip();
    }

    /**
     * Does nothing when no popup exists yet or it is already closed, so hiding, pausing and page
     * changes can call it freely.
     */
    private void dismissFilterTip() {
        if (Utils.isNotNull(filterPopup) && filterPopup.isShowing()){
            filterPopup.dismiss();
        }
    }

    /**
     * The click target for onClickView.
     */
    @BindView(R.id.id_main_tab_home_filter_flv)
    View filterRL;
    /**
     * Its selected state marks page 1 and decides the click action.
     */
    @BindView(R.id.iv_top_filter)
    ImageView topActionIV;
    @BindView(R.id.id_tab_fix_layout)
    TabFixLayout tabFixLayout;

    /**
     * Holds the most recently created tip popup, and stays null until the first showFilterTip.
     */
    private ScreenTipsPopup filterPopup;
}
