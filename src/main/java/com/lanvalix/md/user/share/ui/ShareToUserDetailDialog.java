/*
 * Share-confirm dialog whose target is a single user. It shows the user's name, gender and age,
 * and VIP grade through UserViewBinder. On confirm it shares the ShareInfo to the uid with a false
 * flag, then sends any non-empty extra text as a one-to-one chat message.
 */
package com.lanvalix.md.user.share.ui;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.lanvalix.R;
import com.lanvalix.common.util.Utils;
import com.lanvalix.md.user.display.UserViewBinder;
import com.lanvalix.md.user.share.model.ShareInfo;
import com.lanvalix.micosocket.MessageSender;
import com.lanvalix.model.vo.newmsg.TalkType;
import com.lanvalix.model.vo.user.UserInfo;

import widget.ui.view.utils.TextViewUtils;
import widget.ui.view.utils.ViewVisibleUtils;

public class ShareToUserDetailDialog extends ShareToBase<UserInfo> {

    @BindView(R.id.id_share_to_user_ll)
    View shareToUserTitleLL;
    @BindView(R.id.id_user_name_tv)
    TextView userNameTV;
    @BindView(R.id.id_user_gendar_age_lv)
    View genderAgeView;
    @BindView(R.id.id_user_age_tv)
    TextView userAgeTV;
    @BindView(R.id.id_user_vip_tv)
    TextView vipTv;

    public ShareToUserDetailDialog(Context context, ShareInfo shareInfo) {
        super(context, shareInfo);
    }

    @Override
    protected void updateTitle() {
        TextViewUtils.setText(shareTitleTV, R.string.string_share_with);
        ViewVisibleUtils.setVisibleGone(shareToUserTitleLL, true);
        // Covers the case where setTarget ran before the first show, when the views were not yet
        // bound.
        bindTarget();
    }

    @Override
    public void setTarget(Activity ownerActivity, UserInfo target) {
        super.setTarget(ownerActivity, target);
        bindTarget();
        show();
    }

    private void bindTarget() {
        if (Utils.isNotNull(target)) {
            UserViewBinder.setUserName(target, userNameTV);
            // Gender and age share one view group, with the age text written into userAgeTV.
            UserViewBinder.setGenderAge(target.getGendar(), genderAgeView, target.getAge(), userAgeTV);
            UserViewBinder.setGradeVisible(target.getVipLevel(), vipTv);
        }
    }

    @Override
    public void sendMessage(String msg) {
        // The target must be set by now; the text goes out as a separate one-to-one message only
        // when it is not empty.
        long uid = target.getUid();
        if(Utils.isNotNull(shareInfo)){
            shareInfo.shareTo(uid, false);
        }
        if (!Utils.isEmptyString(msg)) {
            MessageSender.getInstance().sendText(TalkType.C2CTalk, uid, msg);
        }
    }
}
