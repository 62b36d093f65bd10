/*
 * Binds recently online users into rows. Each row view carries its user as its tag, and one shared
 * RecentUserCallback, attached when the view is made, reads that tag on a tap to open a chat.
 */
package com.lanvalix.md.main.chats.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanvalix.R;
import com.lanvalix.image.loader.ImageLoader2;
import com.lanvalix.image.widget.MicoImageView;
import com.lanvalix.md.base.ui.BaseListAdapter;
import com.lanvalix.model.image.ImageSourceType;
import com.lanvalix.model.vo.user.ChatRecentOnlineUser;

import widget.ui.view.utils.TextViewUtils;

/**
 * The strip of users online lately: avatar and name; a tap hands the user (the view's tag) to the
 * callback.
 */
public class RecentUserAdapter extends BaseListAdapter {

    private final RecentUserCallback callback;

    public RecentUserAdapter(Context context, RecentUserCallback callback) {
        super(context);
        this.callback = callback;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflateLayout(R.layout.item_homeuser_nearby_internal, parent);
        // The listener is set once per view, not on each bind; it finds the user through the tag.
        view.setOnClickListener(callback);
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ChatRecentOnlineUser user = (ChatRecentOnlineUser) getItem(position);
        // The tag is set again on every bind, so a recycled view reports the user it now shows,
        // not the one it held before.
        holder.itemView.setTag(user);
        TextViewUtils.setText((TextView) holder.itemView.findViewById(R.id.id_name_tv), user.displayName);
        // The avatar is loaded at the mid avatar size.
        ImageLoader2.loadImageWithType(user.avatar, ImageSourceType.AVATAR_MID,
                (MicoImageView) holder.itemView.findViewById(R.id.id_avatar_iv));
    }
}
