package com.lanvalix.md.main.chats.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.format.DateUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanvalix.R;
import com.lanvalix.common.util.Utils;
import com.lanvalix.data.model.MDConvInfo;
import com.lanvalix.image.widget.MicoImageView;
import com.lanvalix.md.cache.UserCache;
import com.lanvalix.md.base.ui.BaseListAdapter;
import com.lanvalix.md.user.display.AvatarLoader;
import com.lanvalix.model.image.ImageSourceType;
import com.lanvalix.model.vo.message.ConvVO;
import com.lanvalix.model.vo.user.UserInfo;
import com.lanvalix.net.conv.ConvListApi;

import widget.md.view.main.TipsCountView;
import widget.ui.view.utils.TextViewUtils;

/**
 * Conversation rows (MDConvInfo): who it is with, the last message, when, and the unread count.
 * A tap hands the row's MDConvInfo (the view's tag) to the item listener.
 */
public class ConvListAdapter extends BaseListAdapter {

    private final View.OnClickListener itemListener;

    public ConvListAdapter(Context context, View.OnClickListener itemListener) {
        super(context);
        this.itemListener = itemListener;
    }

    protected int getItemLayoutId() {
        return R.layout.md_item_conv;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ConvViewHolder holder = new ConvViewHolder(inflateLayout(getItemLayoutId(), parent));
        holder.itemView.setOnClickListener(itemListener);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindConv((ConvViewHolder) holder, (MDConvInfo) getItem(position));
    }

    protected void bindConv(ConvViewHolder holder, MDConvInfo convInfo) {
        ConvVO convVO = convInfo.getConvVO();
        holder.itemView.setTag(convInfo);
        if (convInfo.getConvId() == ConvListApi.GREETING_CONV_ID) {
            TextViewUtils.setText(holder.nameTv, R.string.string_greetings);
            holder.avatarIv.setImageResource(R.drawable.ic_chat_hi_prompt);
        } else if (Utils.isNotNull(convInfo.getGroupInfo())) {
            TextViewUtils.setText(holder.nameTv, convInfo.getGroupInfo().getGroupName());
        } else {
            UserInfo user = UserCache.getOrFetchUser(convInfo.getConvId());
            if (Utils.isNotNull(user)) {
                AvatarLoader.setUserName(user, holder.nameTv);
                AvatarLoader.displayAvatar(user, holder.avatarIv, ImageSourceType.AVATAR_MID);
            } else {
                TextViewUtils.setText(holder.nameTv, String.valueOf(convInfo.getConvId()));
            }
        }
        TextViewUtils.setText(holder.msgTv, convVO.getLastMsgContent());
        TextViewUtils.setText(holder.timeTv, convVO.getUpdateTime() > 0
                ? DateUtils.getRelativeTimeSpanString(convVO.getUpdateTime()) : "");
        holder.unreadView.setTipsCount(convVO.getUnreadCount());
    }

    protected static class ConvViewHolder extends RecyclerView.ViewHolder {
        final MicoImageView avatarIv;
        final TextView nameTv;
        final TextView msgTv;
        final TextView timeTv;
        final TipsCountView unreadView;

        ConvViewHolder(View itemView) {
            super(itemView);
            avatarIv = (MicoImageView) itemView.findViewById(R.id.id_conv_avatar_iv);
            nameTv = (TextView) itemView.findViewById(R.id.id_conv_name_tv);
            msgTv = (TextView) itemView.findViewById(R.id.id_conv_msg_tv);
            timeTv = (TextView) itemView.findViewById(R.id.id_conv_time_tv);
            unreadView = (TipsCountView) itemView.findViewById(R.id.id_conv_unread_tv);
        }
    }
}
