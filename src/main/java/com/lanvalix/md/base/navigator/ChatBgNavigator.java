package com.lanvalix.md.base.navigator;

import android.app.Activity;
import android.content.Intent;

import com.lanvalix.md.image.bg.ui.ChatBgSelectActivity;

/**
 * Opens the chat background picker for the chats with a user (my own uid: all my chats).
 */
public class ChatBgNavigator {

    public static void openChatBgSelect(Activity activity, long uid) {
        Intent intent = new Intent(activity, ChatBgSelectActivity.class);
        intent.putExtra(ChatBgSelectActivity.EXTRA_UID, uid);
        activity.startActivity(intent);
    }
}
