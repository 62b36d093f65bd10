package com.lanvalix.md.base.navigation;

import android.app.Activity;

import com.lanvalix.common.logger.Ln;

/**
 * Opens conversations.
 */
public class ChatNavigator {

    /**
     * The chat screen is not part of this program.
     */
    public static void openChat(Activity activity, long convId) {
        Ln.d("ChatNavigator", "the chat screen is not part of this program: " + convId);
    }
}
