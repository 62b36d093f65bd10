/*
 * Share-confirm dialog whose target is a group. It shows the group's name and display count
 * beneath the share title. On confirm it shares the ShareInfo to the group id with a true flag,
 * then sends any non-empty extra text to the group as a group chat message.
 */
package com.lanvalix.md.user.share.ui;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.lanvalix.R;
import com.lanvalix.common.util.Utils;
import com.lanvalix.md.user.share.model.ShareInfo;
import com.lanvalix.micosocket.MessageSender;
import com.lanvalix.model.vo.group.GroupInfo;
import com.lanvalix.model.vo.newmsg.TalkType;

import widget.ui.view.utils.TextViewUtils;
import widget.ui.view.utils.ViewVisibleUtils;

public class ShareToGroupDetailDialog extends ShareToBase<GroupInfo> {

    @BindView(R.id.id_share_to_group_ll)
    View shareToGroupTitleLL;
    @BindView(R.id.id_group_name_tv)
    TextView groupnameTV;
    @BindView(R.id.id_group_count_tv)
    TextView groupCountTV;

    public ShareToGroupDetailDialog(Context context, ShareInfo shareInfo) {
        super(context, shareInfo);
    }

    @Override
    protected void updateTitle() {
        TextViewUtils.setText(shareTitleTV, R.string.string_share_to);
        ViewVisibleUtils.setVisibleGone(shareToGroupTitleLL, true);
        // Fills the group views once onCreate has bound them; setTarget may already have set the
        // target.
        bindTarget();
    }

    @Override
    public void setTarget(Activity ownerActivity, GroupInfo target) {
        super.setTarget(ownerActivity, target);
        bindTarget();
        show();
    }

    private void bindTarget() {

        if(Utils.isNotNull(target)){
            TextViewUtils.setText(groupnameTV, target.getGroupName());
            TextViewUtils.setText(groupCountTV, target.getDisplayCount());
        }
    }

    @Override
    protected void sendMessage(String msg) {

        // The target must be set by now; the text goes out as a separate group-chat message only
        // when it is not empty.
        long groupId = target.getGroupId();
        if(Utils.isNotNull(shareInfo)){
            shareInfo.shareTo(groupId, true);
        }
        if (!Utils.isEmptyString(msg)) {
            MessageSender.getInstance().sendText(TalkType.C2GTalk, groupId, msg);
        }
    }
}
