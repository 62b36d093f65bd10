package com.lanvalix.md.main.utils;

import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import com.lanvalix.common.util.Utils;
import com.lanvalix.model.service.NewMessageService;
import com.lanvalix.model.vo.message.ConvType;

/**
 * The title of a conversation-like screen: its name, with the unread messages of the other
 * conversations beside it ("Likes (3)").
 */
public class ConversationHelper {

    /**
     * Sets the title; with showUnread the other conversations' unread count is added.
     */
    public static void setupTitle(Toolbar toolbar, TextView titleView, String title, long convId, ConvType convType, boolean showUnread) {
        if (showUnread) {
            updateTitle(toolbar, titleView, title, convId, convType);
        } else {
            setTitle(toolbar, titleView, title);
        }
    }

    public static void updateTitle(Toolbar toolbar, TextView titleView, String title, long convId, ConvType convType) {
        int unread = NewMessageService.getInstance().getConvHasUnreadChatting(convId);
        setTitle(toolbar, titleView, unread > 0 ? title + " (" + unread + ")" : title);
    }

    private static void setTitle(Toolbar toolbar, TextView titleView, String title) {
        if (Utils.isNotNull(titleView)) {
            titleView.setText(title);
        } else if (Utils.isNotNull(toolbar)) {
            toolbar.setTitle(title);
        }
    }
}
