package com.lanvalix.md.main.chats.adapter;

import android.view.View;

import com.lanvalix.common.util.Utils;
import com.lanvalix.data.model.MDConvInfo;
import com.lanvalix.md.base.navigation.ChatNavigator;
import com.lanvalix.md.base.ui.MDBaseActivity;

/**
 * A tapped conversation row opens its conversation.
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
        ChatNavigator.openChat(activity, ((MDConvInfo) tag).getConvId());
    }
}
