/*
 * Runs the Live tab of the main screen: a pager that opens on its second page, a start-live button
 * with a guide popup, a game list button with a fading tip, and a daily sign-in check. Both tips
 * are gated by TipPointPref checks and need window focus; if onResume runs without focus they are
 * flagged pending and replayed by onPageSelected when it is called with refresh true. The game
 * list tip is delayed until the start tip's popup window has passed. Sign-in results arrive as bus
 * events tagged with getPageTag(), so responses sent for other pages are ignored.
 */
package com.lanvalix.md.main.ui;

import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.OnClick;

import com.lanvalix.R;
import com.lanvalix.common.logger.Ln;
import com.lanvalix.common.util.Utils;
import com.lanvalix.event.model.MDUpdateTipType;
import com.lanvalix.event.model.MDUpdateTipEvent;
import com.lanvalix.live.task.request.TaskRequests;
import com.lanvalix.live.ui.LiveHotFragment;
import com.lanvalix.live.widget.ScreenTipsPopup;
import com.lanvalix.md.base.router.MDPageRouter;
import com.lanvalix.md.base.ui.LayoutDirectionUtils;
import com.lanvalix.md.main.view.TabFixLayout;
import com.lanvalix.md.task.DailySignInDialog;
import com.lanvalix.md.task.signin.DailySignInHelper;
import com.lanvalix.micosocket.live.AwardCfgMessages;
import com.lanvalix.micosocket.live.LiveListMessages;
import com.lanvalix.micosocket.live.SignUpMessages;
import com.lanvalix.model.pref.user.TipPointPref;
import com.lanvalix.sys.web.WebPageLauncher;
import com.lanvalix.tools.AnalyticsBase;
import com.lanvalix.tools.BaseTracker;
import com.lanvalix.tools.ResourceUtils;
import com.squareup.otto.Subscribe;

import base.sys.report.AnalyticsTracker;
import widget.ui.view.utils.ViewVisibleUtils;

/**
 * sub-fragment of MD Home
 * Live sub-page
 *
 */
public class MDMainLiveFragment extends MDMainBaseFragment implements MDMainActivity.TabSelectionListener {

    @Override
    protected View getFloatingView() {
        return floatView;
    }

    @Override
    protected MainTabPagerAdapter createPagerAdapter() {
        return new MainTabPagerAdapter(getChildFragmentManager(), 7);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.md_fragment_main_live;
    }

    @BindView(R.id.iv_top_live)
    View menuLive;
    @BindView(R.id.ll_main_live_float)
    View floatView;

    @BindView(R.id.game_live_btn_tip)
    View gameListTips;
    @BindView(R.id.id_live_game_btn)
    View gameListBtn;

    ScreenTipsPopup guidePopup;

    @BindView(R.id.id_tab_fix_layout)
    TabFixLayout tabFixLayout;

    /**
     * True when the start tip was due in onResume but the window had no focus; cleared as soon as
     * showStartTips runs.
     */
    private boolean startTipsPending;
    /**
     * Only written by onLiveListResult; until then it keeps the default false, which keeps
     * scheduleGameListTips from posting anything.
     */
    private boolean hasGameList;
    private boolean gameTipsPending;
    /**
     * Uptime in ms when the start tip was scheduled; it stays 0 if the tip was never scheduled, so
     * the game tip delay then clamps to its minimum.
     */
    private long startTipsAt;

    @Override
    protected void setupViews(View view, LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.setupViews(view, inflater, container, savedInstanceState);
        if(Utils.isNotNull(viewPager)){
            // Opens on page index 1 with no scroll animation, so page 0 is never the first one
            // shown.
            viewPager.setCurrentItem(1, false);
        }
        Ln.i("MDMainLiveFragment","canSendDailySignIn = " + DailySignInHelper.canSendDailySignIn());
        // Starts the sign-in chain: status request, then the award configuration request if not
        // yet signed up, then the award dialog. Every step is tagged with this page's tag.
        if(DailySignInHelper.canSendDailySignIn()){
            TaskRequests.requestSignUpStatus(getPageTag());
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        MDUpdateTipEvent.post(MDUpdateTipType.TAG_MAIN_LIVE_TAB_GUIDE);
        // Window focus decides whether tips can be shown now or must wait for onPageSelected.
        boolean hasFocus = this.getActivity().hasWindowFocus();
        if (TipPointPref.isTipsFirst("TAG_LIVE_START_TIPS")) {
            if (hasFocus) {
                showStartTips();
            } else {
                startTipsPending = true;
            }
        }

        // The game tip is scheduled or deferred on every resume; scheduleGameListTips itself
        // applies the TipPointPref check and the hasGameList requirement.
        if (hasFocus) {
            scheduleGameListTips();
        } else {
            gameTipsPending = true;
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // A popup attached to this page's views is dismissed when the fragment is hidden so it
        // does not stay over another tab.
        if (hidden && guidePopup != null && guidePopup.isShowing()) {
            guidePopup.dismiss();
        }

        if (hidden) {
            ViewVisibleUtils.setVisibleGone(gameListTips, false);
        }

        if(!hidden){
            reportTabShown();
        }
    }
    private void reportTabShown(){
        int item = viewPager.getCurrentItem();
        // The event name depends on which page fragment sits at the current pager position:
        // LiveHotFragment reports the hot event, and any other page reports the explore event.
        Object f = pagerAdapter.getPageFragment(item);
        String  tabEvent = f instanceof LiveHotFragment?"live_hot_show"
                :"live_explore_show";
        AnalyticsTracker.onEvent(tabEvent);
    }

    private void showStartTips() {
        startTipsPending = false;
        // A second pref check, with the AndSet variant, guards against scheduling the tip twice
        // when both onResume and onPageSelected reach this method.
        if (TipPointPref.isTipsFirstAndSet("TAG_LIVE_START_TIPS")) {
            startTipsAt = SystemClock.uptimeMillis();
            menuLive.postDelayed(new Runnable() {
                @Override
                public void run() {
                    showLiveGuide();
                }
            }, 10L);
        }
    }

    private void scheduleGameListTips() {
        gameTipsPending = false;
        if (TipPointPref.isTipsFirstAndSet("TAG_LIVE_GAME_LIST_TIPS") && hasGameList) {
            // wait for the start tips to go away first
            long du = Math.max(10L, startTipsAt + 5010L - SystemClock.uptimeMillis());
            gameListBtn.postDelayed(new Runnable() {
                @Override
                public void run() {
                    showGameListTips();
                }
            }, du);
        }

    }


    private void showLiveGuide() {

        if (guidePopup == null) {
            guidePopup = new ScreenTipsPopup(getActivity());
        }
        guidePopup.setTextRes(R.string.string_live_guide_star);
        // The popup is centred on menuLive with a half-width shift left, then nudged 30 dp in RTL
        // layouts or 20 dp otherwise, and 15 dp up. The last argument of 5000 ms matches the 5010
        // ms window above, which is the 10 ms post delay plus 5000 ms.
        guidePopup.show(menuLive, Gravity.BOTTOM,
                LayoutDirectionUtils.isRtl(getActivity()) ? -guidePopup.measureWidth() / 2 + ResourceUtils.dpToPx(30.0F) : -guidePopup.measureWidth() / 2 + ResourceUtils.dpToPx(20.0F),
                ResourceUtils.dpToPx(-15.0F), 5000L);
    }


    private void showGameListTips() {
        // Alpha is reset to 1 before showing, so a tip faded out earlier reappears fully opaque.
        // After 5 s it fades to alpha 0 but stays visible until onHiddenChanged or
        // onLiveListResult hides it.
        gameListTips.animate().alpha(1.0f).start();
        ViewVisibleUtils.setVisibleGone(gameListTips, true);
        gameListBtn.postDelayed(new Runnable() {
            @Override
            public void run() {
                gameListTips.animate().alpha(0.00f).start();
            }
        }, 5000L);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /*
    * 按钮点击
    * */
    @OnClick({R.id.iv_top_live})
    void onClickView(View v) {
        // Repeated taps inside the fast-click window are dropped before any navigation.
        if (Utils.isFastClick()) {
            return;
        }
        switch (v.getId()) {
            case R.id.iv_top_live:
                MDPageRouter.toLiveStart(getActivity());
                if (guidePopup != null && guidePopup.isShowing()) {
                    guidePopup.dismiss();
                    // The popup is cleared, so the next showLiveGuide builds a new one.
                    guidePopup = null;
                }
                break;
            default:
                break;
        }
    }


    /**
     * 点击gamelist btn
     */
    @OnClick({R.id.id_game_content_ll})
    void onClickGameBtn(View v) {
        if (Utils.isFastClick()) {
            return;
        }
        MDPageRouter.toGameList(getActivity());
        AnalyticsBase.onEvent("LIVE_HOME_GAME_LIST_CLICK");
        BaseTracker.onEvent("LIVE_HOME_GAME_LIST_CLICK");
    }


    /**
     * 点击活动banner
     */
    @OnClick({R.id.fl_top_game_board})
    void onClickGameBoardBtn(View v) {
        if (Utils.isFastClick()) {
            return;
        }

        WebPageLauncher.open(getActivity(), "http://m.app.example/server/banner/20171213?country=ALL", "");
    }


    @Subscribe
    public void onLiveListResult(LiveListMessages.LiveListResult rsp) {
        // Only type 1 results change the game list views; in that case both the tip and the button
        // are hidden.
        if (rsp.type == 1) {
            hasGameList = false;

            if (!hasGameList) {
                ViewVisibleUtils.setVisibleGone(gameListTips, false);
            }

            ViewVisibleUtils.setVisibleGone(gameListBtn, hasGameList);
        }

    }


    @Override
    public void onPageSelected(boolean refresh) {
        if (refresh && startTipsPending) {
            showStartTips();
        }
        if (refresh && gameTipsPending) {
            scheduleGameListTips();
        }
    }

    @Subscribe
    public void onSC2SignUpStatusRsp(SignUpMessages.SignUpStatusRsp rsp) {
        if (Utils.isNull(rsp)) {
            return;
        }
        // Responses requested by other pages are ignored.
        if (!rsp.isSenderEqualTo(getPageTag())) {
            return;
        }
        // The task-state query runs only when the response body exists and reports no sign-up, and
        // it passes the count of days already signed.
        if(rsp.rsp!=null&&!rsp.rsp.is_signup){
			TaskRequests.queryTaskState(getPageTag(), rsp.rsp.has_signup_days);
        }

    }

    @Subscribe
    public void onS2CAwardCfgRsp(AwardCfgMessages.AwardCfgRsp cfgRsp) {
        if (Utils.isNull(cfgRsp)) return ;
        if(!cfgRsp.isSenderEqualTo(getPageTag())) return ;
        // The dialog needs a non-empty award list and a non-empty pics_cfg. Otherwise nothing is
        // shown and the chain ends silently.
        if (cfgRsp.rsp!=null && cfgRsp.rsp.award_items!=null&& cfgRsp.rsp.award_items.size()!=0&&!TextUtils.isEmpty(cfgRsp.rsp.pics_cfg)) {
            DailySignInDialog dailySignInDialog = DailySignInDialog.newInstance("homepage");
            dailySignInDialog.setAwardData(cfgRsp.rsp.award_items,cfgRsp.checkedDays,cfgRsp.rsp.pics_cfg);
            // The child fragment manager ties the dialog to this fragment's lifecycle.
            dailySignInDialog.show(getChildFragmentManager());
        }
    }
}
