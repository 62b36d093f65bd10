/*
 * Shows one nearby user as a list row with avatar, name, gender and age, VIP and user level,
 * distance or last-update time, an online dot, a live marker and a description line. Both
 * constructors store the source type and, when the row has a description view, give it a two-color
 * list keyed on the selected state. bind fills the common parts first. Then bindInvisibleState
 * hides distance and online state for hidden users, the liveStyle flag picks which avatar view
 * shows, and bindDescription swaps in a living label for live users outside the hot-city roaming
 * list.
 */
package com.lanvalix.md.main.nearby.holder;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.lanvalix.R;
import com.lanvalix.common.util.Utils;
import com.lanvalix.data.user.model.MDNearbyUser;
import com.lanvalix.image.loader.ImageLoader2;
import com.lanvalix.image.widget.MicoImageView;
import com.lanvalix.md.user.display.AvatarLoader;
import com.lanvalix.md.main.utils.ColorStateBuilder;
import com.lanvalix.md.user.action.UserActionsBase;
import com.lanvalix.md.user.action.UserActionsPanel;
import com.lanvalix.md.user.display.UserViewBinder;
import com.lanvalix.model.image.ImageSourceType;
import com.lanvalix.model.vo.user.UserInfo;
import com.lanvalix.sys.bigdata.ProfileSourceType;
import com.lanvalix.tools.ResourceUtils;

import widget.md.view.main.UserLevelView;
import widget.ui.view.SquareImageView;
import widget.ui.view.utils.TextViewUtils;
import widget.ui.view.utils.ViewVisibleUtils;

/**
 * 用户 列表视图
 */
public class MDNearbyUserViewHolder extends BaseNearbyViewHolder {


    @BindView(R.id.id_user_avatar_iv)
    MicoImageView userAvatarIv;    // 用户头像 view
    @BindView(R.id.id_user_avatar_live_iv)
    SquareImageView userAvatarLivingIv; // 直播房间信息view
    @BindView(R.id.id_user_item_bg_view)
    View userItemBgView;
    @BindView(R.id.id_user_name_tv)
    TextView userNameTv; //  用户昵称

    @BindView(R.id.id_user_gendar_age_lv)
    View userGenderAgeLv; // 用户 性别和年龄容器
    @BindView(R.id.id_user_age_tv)
    TextView userAgeTv;  // 用户年龄

    @BindView(R.id.id_user_level_view)
    UserLevelView userLevelView;  //用户等级 view
    @BindView(R.id.id_user_vip_tv)
    TextView userVipTv;  // 用户是否 VIP

    @BindView(R.id.id_user_desc_tv)
    TextView userDescTv;   // 用户描述 view

    @BindView(R.id.id_user_distance_tv)
    TextView userDistanceTv; // 用户距离 view

    @BindView(R.id.id_user_sound_tips_iv)
    View soundTipsIV;

    @BindView(R.id.id_line_view)
    View lineView; // 分割线

    @BindView(R.id.id_online_direct_view)
    View onlineDirectView; //在线状态指示

    @BindView(R.id.id_live_shimmer_layout)
    View liveIndicatorTV;   // 用户房间状态 是否是直播


    private ProfileSourceType sourceType;
    /**
     * Stays false when the two-argument constructor is used, so those rows always take the plain
     * avatar path in bind.
     */
    private boolean liveStyle;

    MDNearbyUserViewHolder(View view, ProfileSourceType sourceType) {
        super(view);
        this.sourceType = sourceType;
        if (!Utils.isNull(userDescTv)) {
            // bindDescription drives the color through setSelected: live users get the selected
            // color and everyone else gets the default.
            userDescTv.setTextColor(ColorStateBuilder.create()
                    .addState(ResourceUtils.getColor(R.color.color00CC82), android.R.attr.state_selected)
                    .setDefaultColor(ResourceUtils.getColor(R.color.color888F9F))
                    .build());
        }
    }

    MDNearbyUserViewHolder(View view, ProfileSourceType sourceType, boolean liveStyle) {
        super(view);
        // Same setup as the two-argument constructor, plus the liveStyle flag that switches bind
        // to the square live-avatar layout.
        this.liveStyle = liveStyle;
        this.sourceType = sourceType;
        if (!Utils.isNull(userDescTv)) {
            userDescTv.setTextColor(ColorStateBuilder.create()
                    .addState(ResourceUtils.getColor(R.color.color00CC82), android.R.attr.state_selected)
                    .setDefaultColor(ResourceUtils.getColor(R.color.color888F9F))
                    .build());
        }
    }


    @Override
    public void bind(MDNearbyUser nearbyUser, UserActionsBase userActionsBase, boolean isLastInRow) {
        UserInfo userInfo = nearbyUser.getUserInfo();
        // Unlike the grid holder, a null actions object is accepted here and leads to a null
        // profile action.
        AvatarLoader.setUserClick(itemView, userInfo.getUid(), userActionsBase == null ? null : ((UserActionsPanel) userActionsBase).profileAction, this.sourceType);
        UserViewBinder.setUserName(userInfo, userNameTv);
        UserViewBinder.setGenderAge(userInfo.getGendar(), userGenderAgeLv, userInfo.getAge(), userAgeTv);
        UserViewBinder.setGradeVisible(userInfo.getVipLevel(), userVipTv);

        userLevelView.setUserLevel(userInfo.getUserGrade());
        ViewVisibleUtils.setVisibleInVisible(soundTipsIV, false);
        // The hot-city roaming list shows the last-update time in the distance slot instead of a
        // distance.
        if (ProfileSourceType.ROAM_HOT_CITY_USER_LIST == sourceType) {
            UserViewBinder.bindLastUpdateTime(nearbyUser, userDistanceTv);
        } else {
            UserViewBinder.bindNearbyDistance(nearbyUser, userDistanceTv);
        }

        // This runs after the distance text is set, so it decides the final visibility of that
        // view whichever text was bound.
        bindInvisibleState(userInfo);

        // In live style a live user gets the square avatar with rounded top corners and dark name
        // text, and the regular avatar and background are hidden. Any other user gets the regular
        // avatar, the background and white name text. Both branches set all three views, so a
        // recycled row never keeps the other state.
        if (liveStyle) {
            if (userInfo.isLive()) {
                ViewVisibleUtils.setVisibleGone(userAvatarIv, false);
                ViewVisibleUtils.setVisibleGone(userItemBgView, false);
                ViewVisibleUtils.setVisibleGone(userAvatarLivingIv, true);
                userAvatarLivingIv.roundConerTopLeftRightFour();
                TextViewUtils.setTextColor(userNameTv, ResourceUtils.getColor(R.color.color1D212C));

                com.lanvalix.image.loader.ImageLoader2.loadImageWithType((Utils.isNotNull(userInfo))
                        ? userInfo.getAvatar() : null, ImageSourceType.AVATAR_LARGE, userAvatarLivingIv);
            } else {
                ViewVisibleUtils.setVisibleGone(userAvatarIv, true);
                ViewVisibleUtils.setVisibleGone(userItemBgView, true);
                ViewVisibleUtils.setVisibleGone(userAvatarLivingIv, false);
                // 0xFFFFFFFF is opaque white in ARGB.
                TextViewUtils.setTextColor(userNameTv, 0xFFFFFFFF);

                com.lanvalix.image.loader.ImageLoader2.loadImageWithType((Utils.isNotNull(userInfo))
                        ? userInfo.getAvatar() : null, ImageSourceType.AVATAR_LARGE, userAvatarIv);
            }
        } else {
            UserViewBinder.displayAvatar(userInfo, userAvatarIv, ImageSourceType.AVATAR_LARGE);
        }


        ViewVisibleUtils.setVisibleInVisible(lineView, isLastInRow);
        // Example: a live user in the hot-city roaming list gets false here, so no live marker and
        // their own description. The same user in any other list gets true.
        bindDescription(userInfo, (ProfileSourceType.ROAM_HOT_CITY_USER_LIST != sourceType && userInfo.isLive()));
        return;
    }

    // 绑定用户隐私状态
    private void bindInvisibleState(UserInfo userInfo) {

        // 是否隐私模式
        boolean invisible = userInfo.isInvisible();
        // 当为隐身模式的时候，距离字段 都为隐藏状态
        ViewVisibleUtils.setVisibleGone(userDistanceTv, !invisible);

        if (invisible) {
            // 隐身状态时隐藏在线指示
            ViewVisibleUtils.setVisibleGone(onlineDirectView, false);
        } else {
            // 设置 在线还是不在线
            UserViewBinder.setOnlineVisible(onlineDirectView, userInfo);
        }


    }


    // 绑定用户 描述信息
    // 如果用户 是直播状态 那么是 直播中
    private void bindDescription(UserInfo userInfo, boolean isLiveTime) {

        // 如果 直播标记容器存在的话，那么 就设置 是否显示
        ViewVisibleUtils.setVisibleGone(liveIndicatorTV, isLiveTime);

        // While live, the user's own description is not shown at all, and the string resource
        // takes its place.
        String description = isLiveTime ? ResourceUtils.getString(R.string.string_living) : userInfo.getDescription();
        TextViewUtils.setText(userDescTv, description);
        // userDescTv comes from an optional lookup and may be null, hence the check before
        // setSelected.
        if (!Utils.isNull(userDescTv)) {
            userDescTv.setSelected(isLiveTime);
        }
    }
}
