/*
 * Binds one user row of the label user list from an MDLabelUser. The user's info fills the avatar,
 * name, gender and age, level, VIP badge, description, distance and online dot through
 * UserViewBinder. The user's own labels fill a flow layout through a new LabelsAdapter built on
 * each bind. A tap on the row opens the profile through the action panel's profile action.
 */
package com.lanvalix.md.user.label;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.lanvalix.R;
import com.lanvalix.data.model.MDLabelUser;
import com.lanvalix.image.widget.MicoImageView;
import com.lanvalix.md.user.action.UserActionsPanel;
import com.lanvalix.md.user.display.UserViewBinder;
import com.lanvalix.md.user.ui.InterestsFlowLayout;
import com.lanvalix.model.image.ImageSourceType;
import com.lanvalix.model.vo.user.UserInfo;
import com.lanvalix.model.vo.user.UserLabel;
import com.lanvalix.sys.bigdata.ProfileSourceType;

import java.util.List;

import widget.md.view.layout.FlowLayout;
import widget.md.view.main.UserLevelView;
import widget.ui.view.utils.TextViewUtils;
import widget.ui.view.utils.ViewVisibleUtils;

/**
 * A user with the label: avatar, name, gender and age, level, VIP, description, distance, online
 * dot and the user's labels; a tap opens the profile.
 */
public class MDUserLabelViewHolder extends MDUserLabelBaseViewHolder {

    MicoImageView userAvatarIv;
    TextView userNameTv;
    View userGenderAgeLv;
    TextView userAgeTv;
    UserLevelView userLevelView;
    TextView userVipTv;
    TextView userDescTv;
    TextView userDistanceTv;
    View soundTipsIV;
    View lineView;
    View onlineDirectView;
    InterestsFlowLayout interestsFlowLayout;

    public MDUserLabelViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void bindLabelUser(MDLabelUser user, UserActionsPanel actionPanelCallback, boolean showLine, long uid, String type) {
        UserInfo userInfo = user.getUserInfo();
        UserViewBinder.displayAvatar(userInfo, userAvatarIv, ImageSourceType.AVATAR_MID);
        UserViewBinder.setUserName(userInfo, userNameTv);
        UserViewBinder.setGenderAge(userInfo.getGendar(), userGenderAgeLv, userInfo.getAge(), userAgeTv);
        userLevelView.setUserLevel(userInfo.getUserGrade());
        UserViewBinder.setGradeVisible(userInfo.getVipLevel(), userVipTv);
        TextViewUtils.setText(userDescTv, userInfo.getDescription());
        UserViewBinder.bindDistance(user, true, userDistanceTv);
        // The sound tip is hidden for every user in this list, whatever the user's data holds.
        ViewVisibleUtils.setVisibleGone(soundTipsIV, false);
        // The caller decides through showLine whether a divider follows this row.
        ViewVisibleUtils.setVisibleGone(lineView, showLine);
        UserViewBinder.setOnlineVisible(onlineDirectView, userInfo);
        // A fresh adapter on every bind, so a recycled row never keeps the labels of the user it
        // showed before.
        interestsFlowLayout.setAdapter(new LabelsAdapter(user.getLabels()));
        // The click uses the uid from the user's info, not the uid argument, and passes UNKNOWN as
        // the profile source.
        UserViewBinder.setUserClick(itemView, userInfo.getUid(), actionPanelCallback.profileAction, ProfileSourceType.UNKNOWN);
    }

    /**
     * The user's labels as chips.
     */
    private static class LabelsAdapter extends InterestsFlowLayout.FlowAdapter {
        /**
         * Held by reference as given; getCount calls size on it, so the list must not be null.
         */
        private final List<UserLabel> labels;

        LabelsAdapter(List<UserLabel> labels) {
            this.labels = labels;
        }

        @Override
        public int getCount() {
            return labels.size();
        }

        @Override
        protected View getView(FlowLayout parent, View itemView, int position) {
            // Reuses the view the flow layout hands back when there is one; otherwise it inflates
            // the chip layout with attach set to false, so the parent only supplies the layout
            // params.
            TextView chip = (TextView) (itemView != null ? itemView
                    : LayoutInflater.from(parent.getContext()).inflate(R.layout.md_item_profile_tag, parent, false));
            UserLabel label = labels.get(position);
            // A label with no name shows its lid instead, for example a lid of 42 reads "42".
            chip.setText(label.getName() != null ? label.getName() : String.valueOf(label.getLid()));
            return chip;
        }
    }
}
