package com.lanvalix.md.base.navigation;

import android.app.Activity;
import android.content.Intent;

import com.lanvalix.common.logger.Ln;
import com.lanvalix.md.main.chats.ui.GreetingListActivity;
import com.lanvalix.net.conv.ConvListApi;

/**
 * Opens conversations.
 */
public class ChatNavigator {

    /**
     * The greetings conversation opens the greeting list; the chat screen of other conversations
     * is not part of this program.
     */
    public static void openChat(Activity activity, long convId) {
        if (convId == ConvListApi.GREETING_CONV_ID) {
            activity.startActivity(new Intent(activity, GreetingListActivity.class));
        } else {
            Ln.d("ChatNavigator", "the chat screen is not part of this program: " + convId);
        }
    }
}
