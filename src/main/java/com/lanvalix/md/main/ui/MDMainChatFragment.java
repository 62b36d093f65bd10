package com.lanvalix.md.main.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.annotation.UiThread;
import android.support.v4.content.LocalBroadcastManager;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import base.sys.report.AnalyticsAgent;

import butterknife.OnClick;

import com.lanvalix.R;
import com.lanvalix.common.util.Utils;
import com.lanvalix.event.model.MDUpdateTipType;
import com.lanvalix.md.base.navigation.FilterNavigator;
import com.lanvalix.md.base.navigation.GroupNavigator;
import com.lanvalix.md.base.ui.ActivityToolbarUtils;
import com.lanvalix.md.chat.event.ChattingEvent;
import com.lanvalix.md.chat.event.ChattingEventBus;
import com.lanvalix.md.chat.event.ChattingEventCallback;
import com.lanvalix.md.chat.event.ChattingEventListener;
import com.lanvalix.md.chat.event.ChattingEventReceiver;
import com.lanvalix.md.chat.event.ChattingEventType;
import com.lanvalix.md.dialog.LoadingDialog;
import com.lanvalix.md.dialog.ToastHelper;
import com.lanvalix.md.main.chats.ui.RecentOnlineFragment;
import com.lanvalix.md.main.utils.DrawableTints;
import com.lanvalix.md.main.utils.MainLinkHelper;
import com.lanvalix.md.main.utils.MainLinkType;
import com.lanvalix.model.pref.data.NoticePref;
import com.lanvalix.model.service.NewMessageService;
import com.lanvalix.model.vo.group.GroupTagType;
import com.lanvalix.net.api.ChatIgnoreApi;
import com.lanvalix.sys.gate.ConvAvatarGuard;
import com.squareup.otto.Subscribe;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

import syncbox.micosocket.ConnectionsManager;

/**
 * Chat page
 */
public class MDMainChatFragment extends MDMainBaseFragment implements ChattingEventCallback {

    @Override
    protected int getLayoutResId() {
        return R.layout.md_fragment_main_chat;
    }

    @Override
    protected MainTabPagerAdapter createPagerAdapter() {
        return new MainTabPagerAdapter(getChildFragmentManager(), 3);
    }

    /**
     * Registers the chatting-event receiver and the "statusChange" local broadcast; both stay
     * paired with the unregister calls in onDestroy, or the receivers outlive the fragment.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        chatEventListener = new ChattingEventListener(this);
        chattingEventReceiver = ChattingEventBus.register(getContext(), chatEventListener);

        progressDialog = LoadingDialog.create(getActivity());

        // This receiver can fire before setupViews has run, which is why
        // updateTitleByConnectionState checks the toolbar for null.
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(statusChangeReceiver, new IntentFilter("statusChange"));
    }

    @UiThread
    @Override
    protected void setupViews(View view, LayoutInflater inflater, ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.setupViews(view, inflater, container, savedInstanceState);

        ActivityToolbarUtils.inflateMenu(toolbar, this, R.menu.menu_chat);

        if (!ActivityToolbarUtils.isMenuAllowed(getContext())) {
            ActivityToolbarUtils.adjustMenu(toolbar.getMenu());
        }

        toolbar.setOverflowIcon(DrawableTints.getTintedDrawable(R.drawable.ic_chat_title_add));

        // Sets the title from the current state now, since the receiver only sees broadcasts sent
        // after it was registered.
        updateTitleByConnectionState();
    }

    @OnClick({R.id.iv_top_contacts})
    public void onClickView(View view) {
        // Drops rapid repeated taps before dispatching.
        if (Utils.isFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.iv_top_contacts:
                AnalyticsAgent.onEvent("CHAT_SEARCH_USER_CLICK");
                FilterNavigator.startSearchUser(getActivity());
                break;

            default:
                break;
        }
    }

    @UiThread
    @Override
    public void onMenuItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.id_menu_group_create:
                // Group creation opens only when no wealth prompt was shown in its place.
                if (!ConvAvatarGuard.showWealthPromptIfNeeded(getActivity())) {
                    GroupNavigator.startGroupCreate(getActivity());
                }
                break;

            case R.id.id_menu_group_find:
                GroupNavigator.startGroupFind(getActivity(), GroupTagType.RECOMMEND);
                break;
            case R.id.id_menu_ignore_msg:
                // Shows the dialog on the main thread, clears all unread counts on a worker thread, then reports back
                Observable.just(0).observeOn(AndroidSchedulers.mainThread()).map(new Func1<Object, Object>() {
                    @Override
                    public Object call(Object input) {
                        LoadingDialog.showDialog(progressDialog);
                        return null;
                    }
                }).observeOn(Schedulers.io()).map(new Func1<Object, Object>() {
                    @Override
                    public Object call(Object opt) {
                        ChatIgnoreApi.ignoreAll();
                        NewMessageService.getInstance().updateAllConvToZero();
                        ChattingEventBus.post(ChattingEventType.SET_ZERO);
                        // Also zeroes the stored like and comment counts, the two types the feed
                        // page's bell badge reacts to.
                        NoticePref.saveNoticeCount(MDUpdateTipType.TIP_NEW_LIKE, 0);
                        NoticePref.saveNoticeCount(MDUpdateTipType.TIP_NEW_COMMENT, 0);
                        return null;
                    }
                }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Object>() {
                    @Override
                    public void call(Object p) {
                        LoadingDialog.dismissDialog(progressDialog);
                        ToastHelper.showToast(R.string.feed_create_succ);
                    }
                });
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroy() {
        // Dismisses the loading dialog in case ignore-all is still running when the fragment goes
        // away, then releases both receivers registered in onCreate.
        LoadingDialog.dismissDialog(progressDialog);
        ChattingEventBus.unregister(getContext(), chattingEventReceiver);
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(statusChangeReceiver);
        super.onDestroy();
    }

    /**
     * Called from setupViews and from the status-change receiver; does nothing while the toolbar
     * is null.
     */
    private void updateTitleByConnectionState() {
        if (Utils.ensureNotNull(toolbar)) {

            @StringRes int titleResId;
            // States 1 and 2 share the connecting title and 3 the disconnected one; every other
            // value, including unexpected ones, shows the normal Chats title.
            switch (ConnectionsManager.getInstance().getConnectionState()) {
                case 1:
                case 2:
                    titleResId = R.string.conv_connecting;
                    break;

                case 3:
                    titleResId = R.string.conv_disconnect;
                    break;
                default:
                    titleResId = R.string.main_tab_Chats;
                    break;
            }
            toolbar.setTitle(titleResId);
        }
    }

    @Override
    public void onChattingEvent(ChattingEvent event) {
        ChattingEventType type = event.type;
        if (ChattingEventType.SET_ZERO != type && ChattingEventType.RECEIVE != type && ChattingEventType.CONV_UPDATE == type) {
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Only on becoming visible, and page 0 is refreshed only if it is a RecentOnlineFragment;
        // a missing or different page is ignored.
        if (!hidden) {
            BaseListFragment fragment = pagerAdapter.getPageFragment(0);
            if (null != fragment && fragment instanceof RecentOnlineFragment){
                ((RecentOnlineFragment)fragment).refreshRecentOnlineUsers();
            }
        }
    }

    @Subscribe
    public void onMainLinkEvent(MainLinkType type) {
        MainLinkHelper.handleMainLink(type, this);
    }

    private ChattingEventListener chatEventListener;
    private ChattingEventReceiver chattingEventReceiver;
    private LoadingDialog progressDialog;

    private BroadcastReceiver statusChangeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            MDMainChatFragment.this.updateTitleByConnectionState();
        }
    };
}
