/*
 * Passes a tapped user row's uid to ChatNavigator.openChat as the conversation id, so only a uid
 * equal to the greetings conversation id opens a screen.
 */
package com.lanvalix.md.base.action;

import com.lanvalix.BaseActivity;
import com.lanvalix.md.base.navigation.ChatNavigator;

/**
 * Opens the chat with the row's user.
 */
public class ChatClickAction extends UserClickAction {

    public ChatClickAction(BaseActivity activity) {
        super(activity);
    }

    @Override
    protected void onUserClick(long uid, BaseActivity activity) {
        ChatNavigator.openChat(activity, uid);
    }
}
