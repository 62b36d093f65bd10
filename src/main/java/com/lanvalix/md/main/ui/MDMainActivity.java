package com.lanvalix.md.main.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.lanvalix.R;
import com.lanvalix.common.util.Utils;
import com.lanvalix.data.event.EventBus;
import com.lanvalix.event.model.ConversationChangedEvent;
import com.lanvalix.event.model.MDUpdateTipEvent;
import com.lanvalix.event.model.MDUpdateTipType;
import com.lanvalix.md.base.event.TabClickEvent;
import com.lanvalix.md.base.ui.MDBaseActivity;
import com.lanvalix.md.chat.event.ChattingEvent;
import com.lanvalix.md.chat.event.ChattingEventBus;
import com.lanvalix.md.chat.event.ChattingEventCallback;
import com.lanvalix.md.chat.event.ChattingEventListener;
import com.lanvalix.md.chat.event.ChattingEventReceiver;
import com.lanvalix.md.main.utils.MainLinkHelper;
import com.lanvalix.md.main.utils.MainLinkType;
import com.lanvalix.model.pref.data.NoticePref;
import com.lanvalix.model.pref.user.TipPointPref;
import com.lanvalix.model.service.NewMessageService;
import com.lanvalix.sys.log.PageTracker;
import com.lanvalix.sys.log.tracker.PushClickTracker;
import com.squareup.otto.Subscribe;

import widget.md.view.main.TipsCountView;
import widget.ui.view.utils.ViewVisibleUtils;

/**
 * The main screen: five tabs (users, feed, live, chat, me) whose fragments are shown and hidden in
 * one container. A deep link (EXTRA_LINK_TYPE) picks the tab and is handed to it; the feed and chat
 * tabs carry badges.
 */
public class MDMainActivity extends MDBaseActivity implements View.OnClickListener, ChattingEventCallback {

    public static final String EXTRA_LINK_TYPE = "main_link_type";
    public static final String EXTRA_IS_NOTIFY = "is_notify";

    private static final String STATE_TAB = "main_current_tab";
    private static final int[] TAB_IDS = {R.id.id_main_tab_users, R.id.id_main_tab_feed,
            R.id.id_main_tab_live, R.id.id_main_tab_chat, R.id.id_main_tab_me};
    private static final MainLinkType[] TAB_TYPES = {MainLinkType.MAIN_USERS, MainLinkType.MAIN_FEED,
            MainLinkType.MAIN_LIVE, MainLinkType.MAIN_CHAT, MainLinkType.MAIN_ME};

    /**
     * A tab fragment that wants to know when it is shown: refresh is true once the window has
     * focus.
     */
    public interface TabSelectionListener {
        void onPageSelected(boolean refresh);
    }

    private int currentTabId;
    private TipsCountView feedCountView;
    private TipsCountView chatCountView;
    private View liveGuideDot;
    private ChattingEventListener chattingEventListener;
    private ChattingEventReceiver chattingEventReceiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.md_activity_main);
        for (int tabId : TAB_IDS) {
            findViewById(tabId).setOnClickListener(this);
        }
        feedCountView = (TipsCountView) findViewById(R.id.id_main_tab_feed_count);
        chatCountView = (TipsCountView) findViewById(R.id.id_main_tab_chat_count);
        liveGuideDot = findViewById(R.id.id_main_tab_live_dot);

        chattingEventListener = new ChattingEventListener(this);
        chattingEventReceiver = ChattingEventBus.register(this, chattingEventListener);

        MainLinkType linkType = readLinkType(getIntent());
        int tabId = savedInstanceState != null ? savedInstanceState.getInt(STATE_TAB, TAB_IDS[0])
                : tabIdOf(linkType);
        selectTab(tabId, savedInstanceState == null ? linkType : null);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        MainLinkType linkType = readLinkType(intent);
        if (Utils.isNotNull(linkType)) {
            selectTab(tabIdOf(linkType), linkType);
            // the tab fragment may exist already: it hears the type on the bus
            EventBus.post(linkType);
        }
    }

    private MainLinkType readLinkType(Intent intent) {
        MainLinkType linkType = (MainLinkType) intent.getSerializableExtra(EXTRA_LINK_TYPE);
        if (Utils.isNotNull(linkType)) {
            PushClickTracker.reportPushClick(intent.getBooleanExtra(EXTRA_IS_NOTIFY, false), linkType);
        }
        return linkType;
    }

    private static int tabIdOf(MainLinkType linkType) {
        MainLinkType tab = Utils.isNull(linkType) ? null : MainLinkHelper.getTabType(linkType);
        for (int i = 0; i < TAB_TYPES.length; i++) {
            if (TAB_TYPES[i] == tab) {
                return TAB_IDS[i];
            }
        }
        return TAB_IDS[0];
    }

    @Override
    public void onClick(View v) {
        int tabId = v.getId();
        PageTracker.trackMainTab(tabId);
        if (tabId == currentTabId) {
            EventBus.post(new TabClickEvent(tabId));
        } else {
            selectTab(tabId, null);
        }
    }

    public int getCurrentTabId() {
        return currentTabId;
    }

    /**
     * Shows the tab's fragment (made on first use, with the link type in its arguments) and hides
     * the others.
     */
    private void selectTab(int tabId, MainLinkType linkType) {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        Fragment selected = fm.findFragmentByTag(tagOf(tabId));
        if (Utils.isNull(selected)) {
            selected = createTabFragment(tabId);
            if (Utils.isNotNull(selected)) {
                selected.setArguments(MainLinkHelper.createTabArguments(TAB_TYPES[indexOf(tabId)], linkType));
                ft.add(R.id.id_main_content_fl, selected, tagOf(tabId));
            }
        }
        for (int id : TAB_IDS) {
            Fragment fragment = fm.findFragmentByTag(tagOf(id));
            if (Utils.isNotNull(fragment) && id != tabId) {
                ft.hide(fragment);
            }
            findViewById(id).setSelected(id == tabId);
        }
        if (Utils.isNotNull(selected)) {
            ft.show(selected);
        }
        ft.commitNowAllowingStateLoss();
        currentTabId = tabId;
        if (selected instanceof TabSelectionListener) {
            ((TabSelectionListener) selected).onPageSelected(hasWindowFocus());
        }
    }

    /**
     * The tabs' fragments, as far as they are part of the program.
     */
    private Fragment createTabFragment(int tabId) {
        switch (tabId) {
            case R.id.id_main_tab_users:
                return new MDMainHomeFragment();
            case R.id.id_main_tab_feed:
                return new MDMainFeedFragment();
            case R.id.id_main_tab_live:
                return new MDMainLiveFragment();
            case R.id.id_main_tab_chat:
                return new MDMainChatFragment();
            case R.id.id_main_tab_me:
                return new MDMainMeFragment();
            default:
                return null;
        }
    }

    private static int indexOf(int tabId) {
        for (int i = 0; i < TAB_IDS.length; i++) {
            if (TAB_IDS[i] == tabId) {
                return i;
            }
        }
        return 0;
    }

    private static String tagOf(int tabId) {
        return "main_tab_" + indexOf(tabId);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            Fragment selected = getSupportFragmentManager().findFragmentByTag(tagOf(currentTabId));
            if (selected instanceof TabSelectionListener) {
                ((TabSelectionListener) selected).onPageSelected(true);
            }
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(STATE_TAB, currentTabId);
    }

    @Override
    protected void onResume() {
        super.onResume();
        updateFeedBadge();
        updateChatBadge();
        ViewVisibleUtils.setVisibleGone(liveGuideDot, TipPointPref.isTipsFirst("TAG_MAIN_LIVE_TAB_GUIDE"));
    }

    /**
     * Results the screen gets for its pages (the permission guide asks with 320) go on to every
     * tab fragment and their pages.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 320) {
            dispatchResult(getSupportFragmentManager(), requestCode, resultCode, data);
        }
    }

    private static void dispatchResult(FragmentManager fm, int requestCode, int resultCode, Intent data) {
        for (Fragment fragment : fm.getFragments()) {
            if (Utils.isNotNull(fragment) && fragment.isAdded()) {
                fragment.onActivityResult(requestCode, resultCode, data);
                dispatchResult(fragment.getChildFragmentManager(), requestCode, resultCode, data);
            }
        }
    }

    @Subscribe
    public void onUpdateTipEvent(MDUpdateTipEvent event) {
        if (event.isOneOf(MDUpdateTipType.TIP_NEW_LIKE, MDUpdateTipType.TIP_NEW_COMMENT)) {
            updateFeedBadge();
        }
        if (event.isOneOf(MDUpdateTipType.TAG_MAIN_LIVE_TAB_GUIDE)) {
            // the live tab has been seen
            TipPointPref.saveTipsFirst("TAG_MAIN_LIVE_TAB_GUIDE");
            ViewVisibleUtils.setVisibleGone(liveGuideDot, false);
        }
    }

    @Subscribe
    public void onConversationChanged(ConversationChangedEvent event) {
        updateChatBadge();
    }

    @Override
    public void onChattingEvent(ChattingEvent event) {
        updateChatBadge();
        // "ignore all" zeroes the like and comment counts too
        updateFeedBadge();
    }

    private void updateFeedBadge() {
        feedCountView.setTipsCount(NoticePref.getNoticeCount(MDUpdateTipType.TIP_NEW_LIKE)
                + NoticePref.getNoticeCount(MDUpdateTipType.TIP_NEW_COMMENT));
    }

    private void updateChatBadge() {
        chatCountView.setTipsCount(NewMessageService.getInstance().getConvHasUnread());
    }

    @Override
    protected void onDestroy() {
        ChattingEventBus.unregister(this, chattingEventReceiver);
        super.onDestroy();
    }
}
