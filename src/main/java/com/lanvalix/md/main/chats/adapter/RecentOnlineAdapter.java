package com.lanvalix.md.main.chats.adapter;

import android.content.Context;

/**
 * The rows of the chats list.
 */
public class RecentOnlineAdapter extends ConvListAdapter {

    public RecentOnlineAdapter(Context context, ConvItemCallback callback) {
        super(context, callback);
    }
}
