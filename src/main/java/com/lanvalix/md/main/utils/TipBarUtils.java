package com.lanvalix.md.main.utils;

import android.support.v7.widget.Toolbar;

import com.lanvalix.model.service.NewMessageService;
import com.lanvalix.model.vo.message.ConvType;

/**
 * The title bar of a conversation screen: its title with the count of messages unread in the
 * other conversations. While the screen is in front (resumed) its conversation counts as read.
 */
public class TipBarUtils {

    public static void showTip(Toolbar toolbar, CharSequence subtitle, String title, long convId, ConvType convType) {
        showTip(toolbar, subtitle, title, convId, convType, false);
    }

    public static void showTip(Toolbar toolbar, CharSequence subtitle, String title, long convId, ConvType convType, boolean resumed) {
        if (resumed) {
            NewMessageService.getInstance().onResumeChatActivity(convId);
        }
        if (toolbar == null) {
            return;
        }
        int unread = NewMessageService.getInstance().getConvHasUnreadChatting(convId);
        toolbar.setTitle(unread > 0 ? title + " (" + unread + ")" : title);
        toolbar.setSubtitle(subtitle);
    }

    /**
     * The screen left the front.
     */
    public static void hideTip() {
        NewMessageService.getInstance().onPauseChatActivity();
    }
}
