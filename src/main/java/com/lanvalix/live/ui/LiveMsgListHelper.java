/*
 * Connects the room's chat list view to a new adapter and turns taps on its rows into actions on
 * the room activity. The helper is passed to the adapter twice, once as the row click listener and
 * once as the sender callback, so taps reported either way end up here.
 */
package com.lanvalix.live.ui;

import android.view.View;

import com.lanvalix.live.ui.adapter.LiveMsgListAdapter;
import com.lanvalix.live.ui.callback.LiveMsgClickCallback;
import com.lanvalix.live.widget.LiveMessageListView;
import com.lanvalix.model.vo.live.LiveMsgEntity;
import com.lanvalix.model.vo.live.LiveMsgType;

/**
 * The room's chat list: the messages go in, a tap on a sender opens the sender's card, a tap on a
 * tip does what it suggests (follow, share, send a gift).
 */
public class LiveMsgListHelper implements LiveMsgClickCallback, View.OnClickListener {

    private final BaseRoomActivity activity;
    private final LiveMsgListAdapter adapter;

    public LiveMsgListHelper(BaseRoomActivity activity, LiveMessageListView listView) {
        this.activity = activity;
        this.adapter = new LiveMsgListAdapter(activity, listView, this, this);
        listView.setAdapter(adapter);
    }

    public void addMessage(LiveMsgEntity message, boolean autoScroll) {
        adapter.addMessageWithAutoScroll(message, autoScroll);
    }

    public void reset() {
        adapter.clearMessages();
    }

    /**
     * Destroys the adapter, while reset only empties it.
     */
    public void release() {
        adapter.destroy();
    }

    @Override
    public void onMsgUserClick(long uid) {
        activity.showUserInfo(uid);
    }

    @Override
    public void onClick(View v) {
        // Rows are tagged with their message, so a view with any other tag, or with none, is
        // ignored.
        if (!(v.getTag() instanceof LiveMsgEntity)) {
            return;
        }
        LiveMsgType type = ((LiveMsgEntity) v.getTag()).msgType;
        // Message types other than these three tips do nothing when tapped.
        if (type == LiveMsgType.LIVE_FOLLOW_TIPS) {
            activity.topBar.follow(activity.presenterUid);
        } else if (type == LiveMsgType.LIVE_SHARE_TIPS) {
            activity.showSharePanel();
        } else if (type == LiveMsgType.LIVE_SEND_GIFT_TIPS) {
            activity.bottomBar.getGiftPanel().show();
        }
    }
}
