/*
 * Shows users linked by likes as RecyclerView rows. The adapter inflates item_liked_together, and
 * each ViewHolder fills in name, VIP marks, liked time, gender and age, level and avatar from a
 * LikedUserInfo, then sets up a follow button. Row taps go to the listener given at construction,
 * which gets the item from the tag on the content layout. The follow button is handed to
 * AvatarLoader together with the FollowCallback.
 */
package com.lanvalix.md.user.like;

import android.content.Context;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.lanvalix.R;
import com.lanvalix.data.model.LikedUserInfo;
import com.lanvalix.image.widget.MicoImageView;
import com.lanvalix.md.user.display.AvatarLoader;
import com.lanvalix.md.base.follow.FollowCallback;
import com.lanvalix.md.base.ui.BaseListAdapter;
import com.lanvalix.md.base.ui.BaseViewHolder;
import com.lanvalix.md.main.utils.ColorStateBuilder;
import com.lanvalix.md.user.display.UserViewBinder;
import com.lanvalix.model.image.ImageSourceType;
import com.lanvalix.model.service.RelationService;
import com.lanvalix.model.vo.relation.RelationType;
import com.lanvalix.model.vo.user.UserInfo;
import com.lanvalix.sys.bigdata.FollowSourceMicoType;
import com.lanvalix.tools.ResourceUtils;

import widget.md.view.main.UserLevelView;
import widget.ui.view.utils.TextViewUtils;

public class LikedTogetherAdapter extends BaseListAdapter {

    private View.OnClickListener itemClickListener;
    private FollowCallback followCallback;

    /**
     * Every row is built by createItemViewHolder, so this cast holds as long as that stays the
     * only place holders are created.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItemViewHolder((ViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    public LikedTogetherAdapter(Context context, View.OnClickListener itemClickListener, FollowCallback followCallback) {
        super(context);
        this.itemClickListener = itemClickListener;
        this.followCallback = followCallback;
    }

    /**
     * viewType is ignored because all rows share one layout; mInflater comes from BaseListAdapter.
     */
    public ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(mInflater.inflate(R.layout.item_liked_together, parent, false), itemClickListener);
    }

    /**
     * Each item must be a LikedUserInfo, or the cast throws.
     */
    public void bindItemViewHolder(ViewHolder vh, int position) {
        vh.bindData((LikedUserInfo) getItem(position), followCallback);
    }

    static class ViewHolder extends BaseViewHolder {

        @BindView(R.id.id_item_content_layout)
        View itemContentLayout;
        @BindView(R.id.id_user_avatar_iv)
        MicoImageView userAvatarIV;
        @BindView(R.id.id_user_name_tv)
        TextView nameTV;
        @BindView(R.id.id_time_tv)
        TextView timeTV;
        @BindView(R.id.id_user_gendar_age_lv)
        View genderAgeLL;
        @BindView(R.id.id_user_age_tv)
        TextView userAgeTV;
        @BindView(R.id.id_user_level_view)
        UserLevelView userLevelView;
        @BindView(R.id.id_user_vip_tv)
        TextView userVipTV;
        @BindView(R.id.iv_follow)
        ImageView userFollowIv;


        /**
         * The row background shows a tint colour when selected and colour 0 (transparent)
         * otherwise. bindData sets selection from isNew, so new likes appear highlighted.
         */
        public ViewHolder(View view, View.OnClickListener listener) {
            super(view);
            ViewCompat.setBackground(view, ColorStateBuilder.create()
                    .addState(ResourceUtils.getColor(R.color.color086050FF), new int[]{android.R.attr.state_selected})
                    .setDefaultColor(0)
                    .buildDrawable());
            // Only the content layout takes row clicks; the avatar and the follow button are not
            // wired to this listener.
            itemContentLayout.setOnClickListener(listener);
        }

        public void bindData(LikedUserInfo itemInfo, FollowCallback callback) {
            // The tag carries the bound item to the shared click listener. It is set again on
            // every bind because holders are recycled.
            itemContentLayout.setTag(itemInfo);
            UserInfo userInfo = itemInfo.getUserInfo();
            itemView.setSelected(itemInfo.isNew());

            UserViewBinder.setUserName(userInfo, nameTV);
            UserViewBinder.bindVipName(userInfo.getVipLevel(), nameTV);

            TextViewUtils.setText(timeTV, itemInfo.getLikedTime());

            UserViewBinder.setGradeVisible(userInfo.getVipLevel(), userVipTV);
            UserViewBinder.setGenderAge(userInfo.getGendar(), genderAgeLL, userInfo.getAge(), userAgeTV);

            userLevelView.setUserLevel(userInfo.getUserGrade());

            UserViewBinder.displayAvatar(userInfo, userAvatarIV, ImageSourceType.AVATAR_MID);
            bindFollowState(userInfo.getUid(), callback, FollowSourceMicoType.LIKETOGETHER);
        }

        /**
         * A FAVORITE or FRIEND relation gives a selected, disabled button. Any other relation type
         * leaves it unselected and enabled. The state is reset both ways on each bind so a
         * recycled row keeps no old state, and then the view, uid, callback and source go to
         * AvatarLoader.loadFollowState.
         */
        private void bindFollowState(long uid, FollowCallback callback, FollowSourceMicoType source) {
            RelationType type = RelationService.getRelationType(uid);
            if (type == RelationType.FAVORITE || type == RelationType.FRIEND) {
                userFollowIv.setSelected(true);
                userFollowIv.setEnabled(false);
            } else {
                userFollowIv.setSelected(false);
                userFollowIv.setEnabled(true);
            }
            AvatarLoader.loadFollowState(userFollowIv, uid, callback, source);
        }
    }
}
