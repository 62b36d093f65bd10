package com.lanvalix.md.user.display;

import android.view.View;
import android.widget.TextView;

import com.lanvalix.R;
import com.lanvalix.common.util.Utils;
import com.lanvalix.image.loader.ImageLoader;
import com.lanvalix.image.loader.ImageLoader2;
import com.lanvalix.image.widget.MicoImageView;
import com.lanvalix.live.utils.LiveGameTypes;
import com.lanvalix.live.widget.levelprivilege.DecorateAvatarImageView;
import com.lanvalix.md.base.follow.FollowCallback;
import com.lanvalix.model.image.ImageSourceType;
import com.lanvalix.model.vo.goods.Title;
import com.lanvalix.model.vo.privilege.PrivilegeAvatarInfo;
import com.lanvalix.model.vo.user.Gendar;
import com.lanvalix.model.vo.user.UserInfo;
import com.lanvalix.sys.bigdata.FollowSourceMicoType;
import com.lanvalix.sys.bigdata.ProfileSourceType;

import java.util.List;

import widget.ui.view.utils.TextViewUtils;

/**
 * The one helper for a user's avatar, name and gender-age, and for the clicks on them. The
 * click helpers put on the view the tags the md.base.action listeners read.
 */
public class AvatarLoader {

    public static void displayAvatar(UserInfo user, MicoImageView avatarView, ImageSourceType type) {
        if (Utils.ensureNotNull(user, avatarView)) {
            ImageLoader2.loadImageWithType(user.getAvatar(), type, avatarView);
        }
    }

    /**
     * false when there is no user or no view.
     */
    public static boolean setUserName(UserInfo user, TextView nameView) {
        if (Utils.ensureNotNull(user, nameView)) {
            TextViewUtils.setText(nameView, user.getDisplayName());
            return true;
        }
        return false;
    }

    /**
     * The gender view shows blue for men and pink for everyone else (selected = male), the age
     * view the age; an unknown age (0 or less) shows no number.
     */
    public static void setGenderAge(Gendar gendar, View genderView, int age, TextView ageView) {
        if (Utils.isNotNull(genderView)) {
            genderView.setBackgroundResource(R.drawable.bg_gender_age);
            genderView.setSelected(Gendar.Male == gendar);
        }
        TextViewUtils.setText(ageView, age > 0 ? String.valueOf(age) : "");
    }

    /**
     * A click on the view opens the user's profile (with OpenUserProfileAction as listener).
     */
    public static void setUserClick(View view, long uid, View.OnClickListener listener, ProfileSourceType sourceType) {
        if (Utils.isNotNull(view)) {
            view.setTag(R.id.info_tag, uid);
            view.setTag(R.id.tag_name, Utils.isNull(sourceType) ? null : sourceType.value());
            view.setOnClickListener(listener);
        }
    }

    /**
     * A click on a picture shows all the pictures from this one (with ShareFeedAction as
     * listener).
     */
    public static void setPicClickListener(View view, List<String> fids, String fidCurrent, View.OnClickListener listener, String source) {
        if (Utils.isNotNull(view)) {
            view.setTag(R.id.id_tag_fids, fids);
            view.setTag(R.id.id_tag_fidCurrent, fidCurrent);
            view.setTag(R.id.tag_source, source);
            view.setOnClickListener(listener);
        }
    }

    /**
     * A click on the view opens the link (with LinkClickAction as listener); source names where
     * it is shown.
     */
    public static void setLinkClick(View view, String link, String linkId, String source, View.OnClickListener listener) {
        if (Utils.isNotNull(view)) {
            view.setTag(R.id.info_tag, link);
            view.setTag(R.id.tag_name, linkId);
            view.setTag(R.id.tag_source, source);
            view.setOnClickListener(listener);
        }
    }

    public static void setClickListener(View view, View.OnClickListener listener) {
        if (Utils.isNotNull(view)) {
            view.setOnClickListener(listener);
        }
    }

    /**
     * A user's avatar, or the default one (when asked for) without a user.
     */
    public static void loadAvatar(UserInfo user, MicoImageView avatarView, ImageSourceType type, boolean showDefault) {
        if (Utils.isNotNull(user)) {
            displayAvatar(user, avatarView, type);
        } else if (showDefault) {
            ImageLoader.setDrawableRes(avatarView, R.drawable.profile_avatar_default);
        }
    }

    /**
     * An avatar with the frame of its privilege, else the decoration of its noble title;
     * defaultRes (0: none) stands in for an empty avatar.
     */
    public static void loadDecorateAvatar(DecorateAvatarImageView avatarView, PrivilegeAvatarInfo avatarInfo, Title title,
                                          String avatar, int defaultRes, ImageSourceType type) {
        if (Utils.isEmptyString(avatar) && defaultRes != 0) {
            ImageLoader.setDrawableRes(avatarView.getAvatarMiv(), defaultRes);
        } else {
            ImageLoader2.loadImageWithType(avatar, type, avatarView.getAvatarMiv());
        }
        if (Utils.isNotNull(avatarInfo) && !Utils.isEmptyString(avatarInfo.frameFid)) {
            avatarView.setFrame(avatarInfo.frameFid);
        } else {
            avatarView.setDecoration(title);
        }
    }

    public static void loadDecorateAvatar(DecorateAvatarImageView avatarView, UserInfo user, int defaultRes, ImageSourceType type) {
        if (Utils.ensureNotNull(user, avatarView)) {
            loadDecorateAvatar(avatarView, null, user.getNobleTitle(), user.getAvatar(), defaultRes, type);
        }
    }

    public static void setAvatarDecoration(DecorateAvatarImageView avatarView, UserInfo user) {
        if (Utils.ensureNotNull(user, avatarView)) {
            avatarView.setDecoration(user.getNobleTitle());
        }
    }

    public static void setSignVj(DecorateAvatarImageView avatarView, boolean signVj) {
        avatarView.setSignVj(signVj);
    }

    /**
     * The noble title's badge; hidden for a user without one.
     */
    public static void setNobleTitle(View titleView, Title title) {
        boolean noble = Utils.isNotNull(title) && title != Title.Civilians;
        if (titleView != null) {
            titleView.setVisibility(noble ? View.VISIBLE : View.GONE);
            titleView.setBackgroundResource(LiveGameTypes.getTitleIconRes(title));
        }
    }

    /**
     * A VIP's name in the VIP colour.
     */
    public static void bindVipName(int vipLevel, TextView nameView) {
        TextViewUtils.setTextColor(nameView, vipLevel > 0 ? 0xFFFFA000 : 0xFF1D212C);
    }

    /**
     * A tap on the follow button (when it takes taps) asks the callback to follow the user.
     */
    public static void loadFollowState(View followView, final long uid, final FollowCallback callback, final FollowSourceMicoType source) {
        if (Utils.ensureNotNull(followView, callback)) {
            followView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    callback.onFollow(uid, source);
                }
            });
        }
    }
}
