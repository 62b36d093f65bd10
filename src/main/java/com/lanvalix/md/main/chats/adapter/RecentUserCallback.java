/*
 * Opens a chat with the user carried as the tapped view's tag, as RecentUserAdapter sets it.
 */
package com.lanvalix.md.main.chats.adapter;

import android.view.View;

import com.lanvalix.md.base.navigation.ChatNavigator;
import com.lanvalix.md.base.ui.MDBaseActivity;
import com.lanvalix.model.vo.user.ChatRecentOnlineUser;

/**
 * A tapped user of the recently-online strip: a chat with them.
 */
public class RecentUserCallback implements View.OnClickListener {

    private final MDBaseActivity activity;

    public RecentUserCallback(MDBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Object tag = v.getTag();
        // Does nothing without an activity, or when the tag is not a recently online user.
        if (activity != null && tag instanceof ChatRecentOnlineUser) {
            ChatNavigator.openChat(activity, ((ChatRecentOnlineUser) tag).uid);
        }
    }
}
