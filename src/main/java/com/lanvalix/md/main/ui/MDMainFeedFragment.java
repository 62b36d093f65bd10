/*
 * Drives the feed page of the main screen. It supplies the layout, a pager adapter, bell and
 * follow-tab badges, handling of launch links, and video and image posting from a floating button
 * menu. setupViews lets the base setup run first, then wires the menu, refreshes both badges,
 * handles any pending link and may inflate a one-time tip from a view stub. Event-bus subscribers
 * keep the badges, the pager position and links in step with app events. Feed audio is stopped on
 * both resume and pause.
 */
package com.lanvalix.md.main.ui;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPropertyAnimatorListenerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import butterknife.BindView;
import butterknife.OnClick;

import com.lanvalix.R;
import com.lanvalix.common.util.Utils;
import com.lanvalix.event.model.MDUpdateTipType;
import com.lanvalix.event.model.MDUpdateTipEvent;
import com.lanvalix.md.base.event.FeedCreateEvent;
import com.lanvalix.md.base.event.ImageFilterSourceType;
import com.lanvalix.md.base.navigation.FeedNavigator;
import com.lanvalix.md.base.navigation.ImageNavigator;
import com.lanvalix.md.feed.utils.MDFeedAudioUtils;
import com.lanvalix.md.main.utils.MainLinkHelper;
import com.lanvalix.md.main.utils.MainLinkType;
import com.lanvalix.md.main.utils.MainTipUtils;
import com.lanvalix.md.main.view.FeedPostTipsLayout;
import com.lanvalix.model.pref.user.TipPointPref;
import com.lanvalix.sys.FeatureSwitch;
import com.lanvalix.sys.log.tracker.PushClickTracker;
import com.squareup.otto.Subscribe;

import widget.floatbutton.FloatButtonMenu;
import widget.md.view.main.TipsCountView;

/**
 * Feed page
 */
public class MDMainFeedFragment extends MDMainBaseFragment implements FloatButtonMenu.OnMenuChangedListener {

    @Override
    protected int getLayoutResId() {
        return R.layout.md_fragment_main_feed;
    }

    /**
     * The adapter is built on the child fragment manager, so its pages belong to this fragment.
     * The home page passes 1 where this passes 2.
     */
    @Override
    protected MainTabPagerAdapter createPagerAdapter() {
        return new MainTabPagerAdapter(getChildFragmentManager(), 2);
    }

    @Override
    protected View getFloatingView() {
        return floatButtonMenu;
    }

    @UiThread
    @Override
    protected void setupViews(View view, LayoutInflater inflater, ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The base setup runs before the menu listener, the badges and the tip use the bound
        // views.
        super.setupViews(view, inflater, container, savedInstanceState);

        floatButtonMenu.setOnMenuChangedListener(this);

        MainTipUtils.updateBellTips(feedTopBellCount);
        MainTipUtils.updateFollowTabTips(pagerAdapter, tabLayout);

        MainLinkHelper.handleMainLink(MainLinkHelper.getMainLinkType(this), this);

        showPostTips();
    }

    /**
     * The tip shows only while its first-time flag is still set and feed video is enabled. The
     * flag is saved before inflating, so the tip is never shown a second time even if this visit
     * ends early.
     */
    private void showPostTips() {
        if (TipPointPref.isTipsFirst("TAG_MAIN_FEED_TIPS_1") && FeatureSwitch.isFeedVideoEnabled()) {
            TipPointPref.saveTipsFirst("TAG_MAIN_FEED_TIPS_1");
            tipsLayout = (FeedPostTipsLayout) videoPostTipsVS.inflate();
            // A ViewStub is replaced by its layout once inflated, so the reference to the stub is
            // dropped.
            videoPostTipsVS = null;
            tipsLayout.showTips(new ViewPropertyAnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(View view) {
                    // When the animation given to showTips ends, the field is cleared, so
                    // onFeedTipsVisibilityChanged no longer dismisses the tip.
                    tipsLayout = null;
                }
            });
        }
    }

    /**
     * Utils.isFastClick drops rapid repeat clicks, on top of the binding's debouncing. Both post
     * buttons collapse the menu before navigating and log a tracking event afterwards.
     */
    @OnClick({R.id.id_feed_top_bell, R.id.id_fab_video_fab, R.id.id_fab_camera_fab})
    public void onClickView(View view) {
        if (Utils.isFastClick()) {
            return;
        }

        switch (view.getId()) {
            case R.id.id_feed_top_bell:
                // The cast gives the null argument the MainLinkType parameter type.
                FeedNavigator.startFeedNotice((Activity) getActivity(), (MainLinkType) null);
                break;

            case R.id.id_fab_video_fab:
                floatButtonMenu.collapse();
                FeedNavigator.startVideoPost(getActivity());
                PushClickTracker.onEvent("FEED_POST_VIDEO_ENTER_CLICK");

                break;

            case R.id.id_fab_camera_fab:
                floatButtonMenu.collapse();
                ImageNavigator.startImageSelect(getActivity(), getPageTag(), ImageFilterSourceType.ALBUM_EDIT_FEED);
                PushClickTracker.onEvent("FEED_POST_IMAGE_ENTER_CLICK");

                break;
            default:
                break;
        }
    }


    @Subscribe
    public void onFeedCreatePost(FeedCreateEvent event) {
        // ensureNotNull skips the jump when the event or the pager is null. The pager can be null
        // because the base binding looks it up optionally.
        if (Utils.ensureNotNull(event, viewPager)) {
            viewPager.setCurrentItem(0, false);
        }
    }
    @Override
    public void onResume() {
        super.onResume();

        // Stops any feed audio when the page resumes; onPause does the same when the page leaves.
        MDFeedAudioUtils.INSTANCE.stopFeedAudioPlay();
    }

    @Override
    public void onPause() {
        super.onPause();

        MDFeedAudioUtils.INSTANCE.stopFeedAudioPlay();
    }

    @Subscribe
    public void onUpdateTipEvent(MDUpdateTipEvent event) {
        // New comments or likes refresh the bell count, follow-moment events refresh the follow
        // tab badge, and other tip types are ignored.
        if (event.isOneOf(MDUpdateTipType.TIP_NEW_COMMENT, MDUpdateTipType.TIP_NEW_LIKE)) {
            MainTipUtils.updateBellTips(feedTopBellCount);
        } else if (event.isOneOf(MDUpdateTipType.TIP_NEW_FOLLOW_MOMENT)) {
            MainTipUtils.updateFollowTabTips(pagerAdapter, tabLayout);
        }
    }

    @Subscribe
    public void onMainLinkEvent(MainLinkType type) {
        // Links posted on the bus after setup go through the same helper as the link read in
        // setupViews.
        MainLinkHelper.handleMainLink(type, this);
    }


    @Override
    public void onFeedTipsVisibilityChanged(boolean visible) {
        // Dismisses the tip while it is still referenced, for either visibility value.
        if (!Utils.isNull(tipsLayout)) {
            tipsLayout.dismissTips();
        }
    }

    @Override
    public void openImagePicker() {
        // Opens the same image selection as the camera button, but without collapsing the menu or
        // logging an event.
        ImageNavigator.startImageSelect(getActivity(), getPageTag(), ImageFilterSourceType.ALBUM_EDIT_FEED);

    }

    @BindView(R.id.id_feed_top_bell_count)
    TipsCountView feedTopBellCount;

    @BindView(R.id.id_fab_menu)
    FloatButtonMenu floatButtonMenu;

    /**
     * This field is nulled once showPostTips inflates the stub.
     */
    @BindView(R.id.id_feed_list_tips_vs)
    ViewStub videoPostTipsVS;

    /**
     * Non-null only between the tip's inflation and the end of its show animation.
     */
    private FeedPostTipsLayout tipsLayout;
}
