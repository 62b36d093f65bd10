/*
 * Shows one nearby user as a grid cell with avatar, gender and age, a badge for high VIP tiers,
 * distance, a live marker and an online dot. The constructor stores the profile source type and
 * tints the online dot once. Each bind then reads the user info and pushes each part into its
 * view. The source type is attached to the profile click, and it also hides the live marker in the
 * hot-city roaming list.
 */
package com.lanvalix.md.main.nearby.holder;

import android.content.res.ColorStateList;
import android.support.v4.view.ViewCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.lanvalix.R;
import com.lanvalix.data.user.model.MDNearbyUser;
import com.lanvalix.image.widget.MicoImageView;
import com.lanvalix.md.user.display.AvatarLoader;
import com.lanvalix.md.main.utils.MainResourceUtils;
import com.lanvalix.md.user.action.UserActionsBase;
import com.lanvalix.md.user.action.UserActionsPanel;
import com.lanvalix.md.user.display.UserViewBinder;
import com.lanvalix.model.image.ImageSourceType;
import com.lanvalix.model.vo.user.UserInfo;
import com.lanvalix.sys.bigdata.ProfileSourceType;
import com.lanvalix.sys.gate.VipLevelHelper;

import widget.ui.view.utils.ViewVisibleUtils;

/**
 * 用户 网格 视图
 */

public class MDNearbyGridViewHolder extends BaseNearbyViewHolder {

    @BindView(R.id.id_user_avatar_iv)
    MicoImageView userAvatarIv;

    @BindView(R.id.id_user_gendar_age_lv)
    View userGenderAgeLv;
    @BindView(R.id.id_user_age_tv)
    TextView userAgeTv;

    @BindView(R.id.id_user_vip_iv)
    ImageView userVipTv;

    @BindView(R.id.id_user_distance_tv)
    TextView userDistanceTv;

    @BindView(R.id.id_live_shimmer_layout)
    View liveIndicatorTV;

    @BindView(R.id.id_online_direct_view)
    View onlineDirectView;


    private ProfileSourceType sourceType;

    public MDNearbyGridViewHolder(View view, ProfileSourceType sourceType) {
        super(view);
        this.sourceType = sourceType;
        // The tint does not depend on the user, so it is applied once per holder rather than on
        // every bind.
        ViewCompat.setBackgroundTintList(onlineDirectView, ColorStateList.valueOf(MainResourceUtils.getColor(R.color.color_online_direct_2)));
    }

    @Override
    public void bind(MDNearbyUser nearbyUser, UserActionsBase userActionsBase, boolean isLastInRow) {
        UserInfo userInfo = nearbyUser.getUserInfo();
        // The actions object is cast to UserActionsPanel without a null check, so this holder
        // needs a non-null panel to bind.
        AvatarLoader.setUserClick(itemView, userInfo.getUid(), ((UserActionsPanel) userActionsBase).profileAction, sourceType);

        UserViewBinder.setGenderAge(userInfo.getGendar(), userGenderAgeLv, userInfo.getAge(), userAgeTv);

        ViewVisibleUtils.setVisibleGone(userVipTv, VipLevelHelper.isHighVipTier(userInfo.getVipLevel()));

        // Example: a live user in the hot-city roaming list gets no live marker, while the same
        // user in any other list shows one.
        ViewVisibleUtils.setVisibleGone(liveIndicatorTV, (ProfileSourceType.ROAM_HOT_CITY_USER_LIST != sourceType && userInfo.isLive()));

        UserViewBinder.bindDistance(nearbyUser, false,userDistanceTv);

        UserViewBinder.setOnlineVisible(onlineDirectView, userInfo);
        UserViewBinder.displayAvatar(userInfo, userAvatarIv, ImageSourceType.AVATAR_MID);

    }
}
