/*
 * Shows recommended groups as cells with an avatar, a name and a member count, each clickable
 * through one shared listener. It extends the same list base as NearbyListAdapter, which calls
 * setRecyclerView with the nested list inside its group row and then updateDatas with the groups.
 * The click listener can read the GroupInfo from the info_tag tag on the clicked content view.
 */
package com.lanvalix.md.main.nearby.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.lanvalix.R;
import com.lanvalix.common.util.Utils;
import com.lanvalix.image.loader.ImageLoader2;
import com.lanvalix.image.widget.MicoImageView;
import com.lanvalix.md.base.ui.BaseListAdapter;
import com.lanvalix.md.base.ui.BaseViewHolder;
import com.lanvalix.model.image.ImageSourceType;
import com.lanvalix.model.vo.group.GroupInfo;

import widget.ui.view.utils.TextViewUtils;
import widget.ui.view.utils.ViewUtil;

public class RecommendGroupAdapter extends BaseListAdapter {

    private View.OnClickListener clickListener;
    /**
     * The list this adapter is currently attached to, kept so that it can be detached when a
     * different list takes over.
     */
    private RecyclerView recyclerView;

    public RecommendGroupAdapter(Context context,View.OnClickListener clickListener){
        super(context);
        this.clickListener = clickListener;
    }

    public ViewHolder createItemViewHolder(ViewGroup parent, int viewType){
        ViewHolder holder = new ViewHolder(mInflater.inflate(R.layout.item_nearby_recommend_group_item,parent,false));
        ViewUtil.setOnClickListener(clickListener,holder.groupContentLL);
        return holder;
    }

    public void bindItemView(ViewHolder holder, int position){
        GroupInfo groupInfo = (GroupInfo) getItem(position);
        // The tag is reset on every bind, so a recycled cell carries its current group rather than
        // the one it showed before.
        holder.groupContentLL.setTag(R.id.info_tag,groupInfo);
        TextViewUtils.setText(holder.nameTV,groupInfo.getGroupName());
        long count = groupInfo.getGroupMemberCount();
        // Negative member counts show as 0; e.g. -1 gives "0" and 12 gives "12".
        TextViewUtils.setText(holder.countTV,String.valueOf(count >= 0? count : 0));
        ImageLoader2.loadImageWithType(groupInfo.getGroupAvatarId(),ImageSourceType.AVATAR_MID,holder.avatarIV);
    }

    public void setRecyclerView(RecyclerView recyclerView){
        if(Utils.isNull(recyclerView))return;
        // Detaches from the old list first, so the previously attached RecyclerView stops using
        // this adapter. Passing the same list again only re-sets the adapter, and null is ignored.
        if(!Utils.isNull(this.recyclerView) && recyclerView != this.recyclerView){
            this.recyclerView.setAdapter(null);
        }
        this.recyclerView = recyclerView;
        recyclerView.setAdapter(this);
    }

    static class ViewHolder extends BaseViewHolder {

        @BindView(R.id.id_avatar_iv)
        MicoImageView avatarIV;
        @BindView(R.id.id_name_tv)
        TextView nameTV;
        @BindView(R.id.id_count_tv)
        TextView countTV;
        @BindView(R.id.id_group_content_ll)
        View groupContentLL;

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItemView((ViewHolder) holder,position);
    }
}
