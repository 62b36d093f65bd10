package com.lanvalix.md.user.display;

import android.view.View;
import android.widget.TextView;

import com.lanvalix.R;
import com.lanvalix.common.util.Utils;
import com.lanvalix.image.loader.ImageLoader2;
import com.lanvalix.image.widget.MicoImageView;
import com.lanvalix.model.image.ImageSourceType;
import com.lanvalix.model.vo.user.Gendar;
import com.lanvalix.model.vo.user.UserInfo;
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

    public static void setClickListener(View view, View.OnClickListener listener) {
        if (Utils.isNotNull(view)) {
            view.setOnClickListener(listener);
        }
    }
}
