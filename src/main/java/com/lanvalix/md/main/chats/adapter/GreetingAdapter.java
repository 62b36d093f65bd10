package com.lanvalix.md.main.chats.adapter;

import android.content.Context;
import android.view.View;

import com.lanvalix.R;
import com.lanvalix.data.model.MDConvInfo;
import com.lanvalix.model.service.RelationService;
import com.lanvalix.model.vo.relation.RelationType;

import java.util.HashSet;
import java.util.Set;

import widget.ui.view.utils.ViewVisibleUtils;

/**
 * Greeting (type 0) or stranger conversation rows, each with a follow button (gone once I follow
 * the user) and a chat button; both hand the row's MDConvInfo (their tag) to the button listener.
 */
public class GreetingAdapter extends ConvListAdapter {

    private final View.OnClickListener buttonListener;
    private final int type;
    /**
     * Users I have just asked to follow; the server's answer comes later.
     */
    private final Set<Long> followed = new HashSet<>();

    public GreetingAdapter(Context context, ConvItemCallback callback, View.OnClickListener buttonListener, int type) {
        super(context, callback);
        this.buttonListener = buttonListener;
        this.type = type;
    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.md_item_conv_greeting;
    }

    @Override
    protected void bindConv(ConvViewHolder holder, MDConvInfo convInfo) {
        super.bindConv(holder, convInfo);
        View followView = holder.itemView.findViewById(R.id.id_follow_fl);
        View chatView = holder.itemView.findViewById(R.id.id_chat_fl);
        followView.setTag(convInfo);
        chatView.setTag(convInfo);
        followView.setOnClickListener(buttonListener);
        chatView.setOnClickListener(buttonListener);
        RelationType relation = RelationService.getRelationType(convInfo.getConvId());
        boolean following = followed.contains(convInfo.getConvId())
                || relation == RelationType.FAVORITE || relation == RelationType.FRIEND;
        ViewVisibleUtils.setVisibleGone(followView, !following);
    }

    public void onFollowed(long convId, MDConvInfo convInfo) {
        followed.add(convId);
        updateData(convInfo);
    }

    /**
     * The server answered a follow: the rows show the relations now stored.
     */
    public void updateRelation(RelationType relation) {
        followed.clear();
        notifyDataSetChanged();
    }
}
