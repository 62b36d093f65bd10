/*
 * Shows either greeting conversations or stranger conversations, chosen by the "type" argument: 0
 * means greeting, and any other value means stranger. It builds on MDConvBaseFragment, which calls
 * createAdapter once to get a GreetingAdapter and calls loadConversationList off the main thread
 * on each reload. Each relevant chat event reloads the list and is re-posted on EventBus wrapped
 * in a ChatEventHolder, so that onChatEventData, which subscribes to that holder type, can show
 * the greetings tip bar. Follow and chat buttons route their clicks here through onClick, which
 * reads the MDConvInfo stored in the clicked view's tag.
 */
package com.lanvalix.md.main.chats.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.lanvalix.BaseActivity;
import com.lanvalix.R;
import com.lanvalix.common.util.Utils;
import com.lanvalix.data.model.MDConvInfo;
import com.lanvalix.data.event.EventBus;
import com.lanvalix.data.store.MDDataUserType;
import com.lanvalix.event.model.UserUpdateEvent;
import com.lanvalix.md.base.navigation.ChatNavigator;
import com.lanvalix.md.base.ui.MDBaseActivity;
import com.lanvalix.md.chat.event.ChattingEvent;
import com.lanvalix.md.chat.event.ChattingEventType;
import com.lanvalix.md.data.updater.UserDataUpdater;
import com.lanvalix.md.main.chats.adapter.ConvItemCallback;
import com.lanvalix.md.main.chats.adapter.ConvListAdapter;
import com.lanvalix.md.main.chats.adapter.GreetingAdapter;
import com.lanvalix.md.main.utils.TipBarUtils;
import com.lanvalix.model.vo.message.ConvType;
import com.lanvalix.net.conv.ConvListApi;
import com.lanvalix.net.handler.RelationNet;
import com.lanvalix.sys.bigdata.FollowSourceMicoType;
import com.lanvalix.sys.gate.ConvAvatarGuard;
import com.lanvalix.sys.gate.FollowHelper;
import com.lanvalix.tools.ResourceUtils;
import com.squareup.otto.Subscribe;

import java.util.List;

import widget.md.view.swiperefresh.ExtendRecyclerView;

public class GreetingFragment extends MDConvBaseFragment implements View.OnClickListener {

    private GreetingAdapter greetingAdapter;

    /**
     * Set in onCreate from the arguments; 0 selects greeting conversations and any other value
     * selects strangers, both for loading and for the adapter.
     */
    private int type = 0;

    /**
     * The type is stored in the arguments rather than a field, so it is available again when
     * Android re-creates the fragment from its saved arguments.
     */
    public static GreetingFragment newInstance(int type) {
        GreetingFragment fragment = new GreetingFragment();

        Bundle args = new Bundle();
        args.putInt("type", type);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        // Precondition: the fragment must be built through newInstance, because getArguments is
        // used without a null check.
        type = bundle.getInt("type", 0);
    }

    @Override
    protected void initViews(View v, LayoutInflater inflater, Bundle savedInstanceState) {
        // The empty view is inflated before super.initViews attaches the adapter, so it is already
        // in place if the first load comes back empty. The refresh then starts right away, without
        // waiting for a user gesture.
        chatListLayout.inflateEmptyView(R.layout.md_layout_empty_greeting);
        super.initViews(v, inflater, savedInstanceState);
        chatListLayout.startRefresh();
    }

    @Override
    protected ConvListAdapter createAdapter(ExtendRecyclerView view) {
        // Headers are cleared so the list holds only adapter rows.
        view.clearHeaders();
        // This fragment is passed as the click listener, so the adapter's follow and chat buttons
        // reach onClick. The typed reference is kept for onFollowed and updateRelation, while the
        // base class keeps the returned value as adapter.
        greetingAdapter = new GreetingAdapter(getContext(), new ConvItemCallback((MDBaseActivity) getActivity()), this, type);
        return greetingAdapter;
    }

    @Override
    protected List<MDConvInfo> loadConversationList() {
        return (type == 0 ? ConvListApi.loadGreetingConvs() : ConvListApi.loadStrangerConvs());
    }

    //聊天事件回调
    @Override
    public void onChattingEvent(ChattingEvent chatEvent) {
        // Six event types trigger a reload and the re-post; any other type, such as a delete, is
        // ignored here.
        if (ChattingEventType.CONV_UPDATE == chatEvent.type ||
                ChattingEventType.SEND_FAIL == chatEvent.type ||
                ChattingEventType.SEND_SUCC == chatEvent.type ||
                ChattingEventType.SENDING == chatEvent.type ||
                ChattingEventType.RECEIVE == chatEvent.type ||
                ChattingEventType.SET_ZERO == chatEvent.type) {

            loadConversations();
            postChatEvent(chatEvent);
        }

    }

    private void postChatEvent(ChattingEvent chatEvent){
        EventBus.post(new ChatEventHolder(chatEvent));
    }

    @Subscribe
    public void onChatEventData(ChatEventHolder holder){
        ChattingEvent chatEvent = holder.event;
        // The first five types show the tip with the trailing true argument. SET_ZERO shows it
        // with the four-argument overload. Other types show nothing.
        if (ChattingEventType.CONV_UPDATE == chatEvent.type ||
                ChattingEventType.SEND_FAIL == chatEvent.type ||
                ChattingEventType.SEND_SUCC == chatEvent.type ||
                ChattingEventType.SENDING == chatEvent.type ||
                ChattingEventType.RECEIVE == chatEvent.type) {

            TipBarUtils.showTip(toolbar, null,
                    ResourceUtils.getString(R.string.string_greetings),
                    35000L,
                    ConvType.STRANGER,
                    true);
        } else if (ChattingEventType.SET_ZERO == chatEvent.type) {

            TipBarUtils.showTip(toolbar, null,
                    ResourceUtils.getString(R.string.string_greetings),
                    35000L,
                    ConvType.STRANGER);
        }
    }

    @Subscribe
    public void onUpdateUserEvent(UserUpdateEvent userUpdateEvent) {
        UserDataUpdater.update(adapter, userUpdateEvent, MDDataUserType.DATA_GREETING_UIDS);
    }

    @Override
    public void onClick(View v) {
        Object tag = v.getTag();
        // Clicks on views without an MDConvInfo tag are ignored, so every row view that uses this
        // listener must carry its conversation in the tag.
        if (Utils.isNull(tag) || !(tag instanceof MDConvInfo)) {
            return;
        }
        MDConvInfo convInfo = (MDConvInfo) tag;
        long convId = convInfo.getConvId();

        switch (v.getId()) {
            case R.id.id_follow_fl:
                // The adapter row is updated only when follow returns true. The page tag passed
                // here is the same one that onRelationModifyHandlerResult later matches against.
                boolean follow = FollowHelper.follow((BaseActivity) getActivity(), convId, getPageTag(), "FOLLOW_ADD_GREETING", FollowSourceMicoType.GREETING);
                if (follow) {
                    greetingAdapter.onFollowed(convId, convInfo);
                }
                break;
            case R.id.id_chat_fl:
                // The chat opens only when no wealth prompt is shown for this conversation.
                if (!ConvAvatarGuard.shouldShowWealthPrompt(getActivity(), convInfo)) {
                    ChatNavigator.openChat(getActivity(), convId);
                }
                break;
            default:
                break;
        }

    }

    @Subscribe
    public void onRelationModifyHandlerResult(final RelationNet.RelationModifyEvent result) {
        // Only relation results sent with this page's tag are applied, so follows started from
        // other pages leave this adapter untouched.
        if (result.isSenderEqualTo(getPageTag())) {
            if (!Utils.isNull(greetingAdapter)) {
                greetingAdapter.updateRelation(result.relation);
            }
        }
    }

    /**
     * Wraps the event in a private type so the bus delivers it to subscribers of ChatEventHolder
     * rather than to handlers of ChattingEvent.
     */
    private static class ChatEventHolder{
        ChattingEvent event;

        ChatEventHolder(ChattingEvent event) {
            this.event = event;
        }
    }
}
