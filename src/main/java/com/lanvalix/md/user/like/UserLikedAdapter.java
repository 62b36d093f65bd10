/*
 * Shows liked users as RecyclerView rows from item_user_liked. Each ViewHolder fills name, VIP
 * mark, liked time, gender and age and avatar from a LikedUserInfo, and shows a direction icon
 * picked by LikedHelper from the relation type. Avatar, direction icon and content area all pass
 * clicks to one listener, and each carries the row's item as its tag.
 */
package com.lanvalix.md.user.like;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.lanvalix.R;
import com.lanvalix.data.model.LikedUserInfo;
import com.lanvalix.image.widget.MicoImageView;
import com.lanvalix.md.base.ui.BaseListAdapter;
import com.lanvalix.md.base.ui.BaseViewHolder;
import com.lanvalix.md.main.utils.ColorStateBuilder;
import com.lanvalix.md.user.display.UserViewBinder;
import com.lanvalix.model.image.ImageSourceType;
import com.lanvalix.model.vo.user.UserInfo;
import com.lanvalix.tools.ResourceUtils;

import widget.ui.view.utils.TextViewUtils;
import widget.ui.view.utils.ViewVisibleUtils;

public class UserLikedAdapter extends BaseListAdapter {


    /**
     * One listener serves every holder and receives clicks from the avatar, the direction icon and
     * the content area alike.
     */
    private View.OnClickListener itemClickListener;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItemViewHolder((ViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    public UserLikedAdapter(Context context, View.OnClickListener itemClickListener) {
        super(context);
        this.itemClickListener = itemClickListener;
    }

    public ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(mInflater.inflate(R.layout.item_user_liked, parent, false), itemClickListener);
    }

    public void bindItemViewHolder(ViewHolder vh, int position) {
        // Each item must be a LikedUserInfo, or the cast throws.
        vh.bindData((LikedUserInfo) getItem(position));
    }

    static class ViewHolder extends BaseViewHolder {

        @BindView(R.id.id_item_content_layout)
        View itemContentLayout;
        @BindView(R.id.id_user_avatar_iv)
        MicoImageView userAvatarIV;
        @BindView(R.id.id_user_name_tv)
        TextView userNameTV;
        @BindView(R.id.id_user_vip_tv)
        TextView vipTV;
        @BindView(R.id.id_time_liked_tv)
        TextView likedTimeTV;
        @BindView(R.id.id_liked_direction_iv)
        ImageView likedDirectionIV;

        @BindView(R.id.id_user_gendar_age_lv)
        View userGenderAgeLv;
        @BindView(R.id.id_user_age_tv)
        TextView userAgeTv;

        /**
         * Each holder keeps its own cache, so a recycled row reuses a direction drawable it has
         * already loaded instead of loading it again.
         */
        private SparseArray<Drawable> drawableCache = new SparseArray<>();

        /**
         * The background is tinted only in the selected state, and bindData drives selection from
         * isNew.
         */
        public ViewHolder(View view, View.OnClickListener listener) {
            super(view);
            userAvatarIV.setOnClickListener(listener);
            likedDirectionIV.setOnClickListener(listener);
            itemContentLayout.setOnClickListener(listener);
            ViewCompat.setBackground(view, ColorStateBuilder.create()
                    .addState(ResourceUtils.getColor(R.color.color086050FF), new int[]{android.R.attr.state_selected})
                    .setDefaultColor(0)
                    .buildDrawable());
        }

        /**
         * Relation 2 shows ic_me_like and stays enabled; relation 3 shows the mutual icon but is
         * disabled. Any other value maps to 0, and like a failed drawable load it hides the icon
         * with setVisibleGone. Every path sets visibility, so a recycled row never keeps a stale
         * icon.
         */
        private void bindDirection(int direction) {
            int drawableResId = LikedHelper.getDirectionIcon(direction);
            if (drawableResId > 0) {
                Drawable backDraw = LikedHelper.getCachedDrawable(drawableResId, drawableCache);
                if (backDraw != null) {
                    likedDirectionIV.setImageDrawable(backDraw);
                    likedDirectionIV.setEnabled(direction == 2);
                    ViewVisibleUtils.setVisibleGone(likedDirectionIV, true);
                    return;
                }
            }
            ViewVisibleUtils.setVisibleGone(likedDirectionIV, false);
        }

        public void bindData(LikedUserInfo itemInfo) {
            UserInfo userInfo = itemInfo.getUserInfo();

            // The same item is set on all three clickable views, so the listener can read it from
            // whichever view was tapped; it is reset on each bind for recycled holders.
            userAvatarIV.setTag(itemInfo);
            itemContentLayout.setTag(itemInfo);
            likedDirectionIV.setTag(itemInfo);
            itemView.setSelected(itemInfo.isNew());

            UserViewBinder.setUserName(userInfo, userNameTV);
            UserViewBinder.setGradeVisible(userInfo.getVipLevel(), vipTV);
            TextViewUtils.setText(likedTimeTV, itemInfo.getLikedTime());

            // Runs on every bind so the icon, its enabled state and its visibility all follow the
            // current item.
            bindDirection(itemInfo.getRelationType());

            UserViewBinder.displayAvatar(userInfo, userAvatarIV, ImageSourceType.AVATAR_MID);
            UserViewBinder.setGenderAge(userInfo.getGendar(),userGenderAgeLv,userInfo.getAge(),userAgeTv);
            
        }
    }
}
