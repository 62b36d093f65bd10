/*
 * Opens the conversation of a tapped row, which it reads from the row view's tag. A row whose tag
 * is not a conversation, or a callback without an activity, does nothing.
 */
package com.lanvalix.md.main.chats.adapter;

import android.content.Intent;
import android.view.View;

import com.lanvalix.common.util.Utils;
import com.lanvalix.data.model.MDConvInfo;
import com.lanvalix.md.base.navigation.ChatNavigator;
import com.lanvalix.md.base.ui.MDBaseActivity;
import com.lanvalix.md.main.chats.ui.MDSayHelloActivity;
import com.lanvalix.net.conv.ConvListApi;

/**
 * A tapped conversation row: the greetings folder opens the greetings, any other row its chat.
 */
public class ConvItemCallback implements View.OnClickListener {

    private final MDBaseActivity activity;

    public ConvItemCallback(MDBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Object tag = v.getTag();
        if (Utils.isNull(activity) || !(tag instanceof MDConvInfo)) {
            return;
        }
        long convId = ((MDConvInfo) tag).getConvId();
        // The greetings folder is a conversation with a fixed id, so it opens its own list instead
        // of a chat.
        if (convId == ConvListApi.GREETING_CONV_ID) {
            activity.startActivity(new Intent(activity, MDSayHelloActivity.class));
        } else {
            ChatNavigator.openChat(activity, convId);
        }
    }
}
