/*
 * Lists recent online conversations beneath a header strip of recently online users. createAdapter
 * sets up two adapters: a RecentUserAdapter inside the inflated NearByRecommendLayout header,
 * followed by a spacer, and the returned RecentOnlineAdapter for the conversation rows. startLoad
 * refreshes the list and also requests the users. The answer arrives as a RecentOnlineResult event
 * matched by page tag, is filtered on an IO thread, and is shown in the strip. Chat, ad, tip, user
 * and group events each either reload the conversation list or update the existing rows.
 */
package com.lanvalix.md.main.chats.ui;

import android.support.v4.widget.Space;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.lanvalix.R;
import com.lanvalix.common.util.Utils;
import com.lanvalix.data.model.MDConvInfo;
import com.lanvalix.data.store.MDDataUserType;
import com.lanvalix.event.model.UserUpdateEvent;
import com.lanvalix.event.model.MDUpdateTipEvent;
import com.lanvalix.event.model.MDUpdateTipType;
import com.lanvalix.md.ad.loader.AdEvent;
import com.lanvalix.md.data.updater.UserDataUpdater;
import com.lanvalix.md.base.event.MDGroupUpdateEvent;
import com.lanvalix.md.base.ui.MDBaseActivity;
import com.lanvalix.md.chat.event.ChattingEvent;
import com.lanvalix.md.chat.event.ChattingEventType;
import com.lanvalix.md.main.chats.adapter.ConvItemCallback;
import com.lanvalix.md.main.chats.adapter.ConvListAdapter;
import com.lanvalix.md.main.chats.adapter.RecentOnlineAdapter;
import com.lanvalix.md.main.chats.adapter.RecentUserAdapter;
import com.lanvalix.md.main.chats.adapter.RecentUserCallback;
import com.lanvalix.md.main.nearby.view.NearByRecommendLayout;
import com.lanvalix.micosocket.live.LiveMessages;
import com.lanvalix.model.pref.user.ReqLimitPref;
import com.lanvalix.model.service.NewMessageService;
import com.lanvalix.model.service.RelationService;
import com.lanvalix.model.vo.relation.RelationType;
import com.lanvalix.model.vo.user.ChatRecentOnlineUser;
import com.lanvalix.net.conv.ConvListApi;
import com.lanvalix.net.api.UserQueryApi;
import com.lanvalix.tools.Dimens;
import com.lanvalix.tools.ResourceUtils;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

import widget.md.view.swiperefresh.ExtendRecyclerView;

public class RecentOnlineFragment extends MDConvBaseFragment {

    private RecentUserAdapter recentAdapter;
    private View emptySpace;
    /**
     * Set true when a request is sent; it is cleared only when a result for this page's tag
     * arrives, and until then refreshRecentOnlineUsers sends nothing.
     */
    private boolean isRequesting;

    @Override
    protected void startLoad() {
        // super.startLoad refreshes the conversation list, while the user strip is requested
        // separately and without the rate limit.
        super.startLoad();
        requestRecentOnlineUsers();
    }

    @Override
    protected ConvListAdapter createAdapter(ExtendRecyclerView view) {
        recentAdapter = new RecentUserAdapter(getContext(), new RecentUserCallback((MDBaseActivity) getActivity()));
        emptySpace = new Space(getContext());
        RecyclerView.LayoutParams lp = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, Dimens.SPACE_HEIGHT);
        emptySpace.setLayoutParams(lp);
        view.setDivider(ResourceUtils.getDrawable(R.drawable.md_line_f1f2f6));
        view.setLeftSpace((int)(80 * ResourceUtils.getDimen(R.dimen.dimen_1dip)));
        // Headers are cleared first so the order is fixed as the user strip, then the spacer.
        view.clearHeaders();
        NearByRecommendLayout layout = (NearByRecommendLayout) view.inflateHeader(R.layout.layout_chat_recent_online_user);
        view.addHeader(emptySpace);
        layout.setAdapter(recentAdapter);
        // The returned conversation adapter becomes the base class's adapter field; recentAdapter
        // stays private to the strip.
        return new RecentOnlineAdapter(getContext(), new ConvItemCallback((MDBaseActivity) getActivity()));
    }

    @Override
    protected List<MDConvInfo> loadConversationList() {
        return ConvListApi.loadRecentOnlineConvs();
    }

    //聊天事件回调
    @Override
    public void onChattingEvent(ChattingEvent chatEvent) {
        // Reloads on eight event types, including marking a conversation read and deleting
        // messages, both of which change the rows.
        if (ChattingEventType.CONV_UPDATE == chatEvent.type ||
                ChattingEventType.SEND_FAIL == chatEvent.type ||
                ChattingEventType.SEND_SUCC == chatEvent.type ||
                ChattingEventType.SENDING == chatEvent.type ||
                ChattingEventType.RECEIVE == chatEvent.type ||
                ChattingEventType.SET_ZERO == chatEvent.type ||
                ChattingEventType.MSG_READ_CONV == chatEvent.type ||      // 全部已读操作会话置0
                ChattingEventType.MSG_DELETE == chatEvent.type) {           //删除记录时刷新

            loadConversations();
        }
    }

    @Subscribe
    public void onUpdateUserEvent(UserUpdateEvent userUpdateEvent) {
        UserDataUpdater.update(adapter, userUpdateEvent, MDDataUserType.DATA_CONV_UIDS);
    }

    @Subscribe
    public void onAdLoadResult(AdEvent event) {
        // Only successful ad loads reload the list; failed ones are ignored.
        if (Utils.ensureNotNull(event) && event.success) {
            loadConversations();
        }
    }

    @Subscribe
    public void onGroupUpdateEvent(MDGroupUpdateEvent groupUpdateEvent) {
        UserDataUpdater.update(adapter, groupUpdateEvent, MDDataUserType.DATA_CONV_UIDS);
    }

    @Subscribe
    public void onUpdateTipEvent(MDUpdateTipEvent tipUpdateEvent) {
        if (tipUpdateEvent.isOneOf(MDUpdateTipType.TIP_NEW_COMMENT, MDUpdateTipType.TIP_NEW_LIKE)) {
            loadConversations();
        }
    }


    private void requestRecentOnlineUsers() {
        isRequesting = true;
        UserQueryApi.loadRecentOnlineUsers(getPageTag());
    }

    public void refreshRecentOnlineUsers() {
        if (!isRequesting) {
            // Uses a 120000 ms (two-minute) window under the same key that saveRefreshTime records
            // after a successful result.
            boolean canInvoke = ReqLimitPref
                    .canInvoke("REFRESH_RECENT_ONLINE_USER", 120000L);
            // The limit applies only once the strip's adapter exists. For example, a call 60 s
            // after the last success returns here, while a call after 150 s sends a new request.
            if (null != recentAdapter && !canInvoke) {
                return;
            }
            requestRecentOnlineUsers();
        }

    }

    @Subscribe
    public void onUsersRecentHandler(final LiveMessages.RecentOnlineResult result) {
        if (result.isSenderEqualTo(getPageTag())) {
            // isRequesting is cleared even on failure, but the refresh time is saved only on
            // success, so a failed request can be retried at once.
            if (result.flag && null != result.data) {
                ReqLimitPref.saveRefreshTime("REFRESH_RECENT_ONLINE_USER");
                showRecentOnlineUsers(result.data.recentOnlineUsers);
            }
            isRequesting = false;
        }
    }

    private void showRecentOnlineUsers(final List<ChatRecentOnlineUser> users) {
        // An empty or null result leaves the current strip as it is.
        if (Utils.isEmptyCollection(users)) {
            return;
        }

        // Filter off the main thread, then update the adapter on the main thread
        Observable
                .just(0)
                .observeOn(Schedulers.io())
                .map(new Func1<Object, Object>() {
                    @Override
                    public Object call(Object o) {
                        return filterOnlineUsers(users);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1() {
                    @Override
                    public void call(Object o) {
                        final List<ChatRecentOnlineUser> list = (List<ChatRecentOnlineUser>) o;
                        // If filtering leaves no one, the previous strip stays on screen.
                        if (Utils.isEmptyCollection(list) || Utils.isNull(recentAdapter)) {
                            return;
                        }
                        recentAdapter.updateDatas(list);
                    }
                });
    }

    /**
     * Runs on the IO thread. It drops nulls, blocked users and users who already have a
     * conversation, in the given order: for [A blocked, B with a conversation, C] the result is
     * [C].
     */
    private List<ChatRecentOnlineUser> filterOnlineUsers(final List<ChatRecentOnlineUser> result) {
        List<ChatRecentOnlineUser> filterDatas = new ArrayList<>();
        for (ChatRecentOnlineUser user : result) {
            if (user == null) {
                continue;
            }
            RelationType relationType = RelationService.getRelationType(user.uid);
            if (RelationType.BLOCK == relationType) {
                continue;
            }
            if (Utils.isNotNull(NewMessageService.getInstance().getConversation(user.uid))) {
                continue;
            }
            filterDatas.add(user);
        }
        return filterDatas;
    }
}
