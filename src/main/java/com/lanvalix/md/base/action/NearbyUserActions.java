package com.lanvalix.md.base.action;

import android.view.View;

import com.lanvalix.R;
import com.lanvalix.common.logger.Ln;
import com.lanvalix.md.base.ui.MDBaseActivity;
import com.lanvalix.model.vo.group.GroupInfo;

/**
 * A tapped nearby group (the GroupInfo in the view's R.id.info_tag tag); the group screens are not
 * part of this program.
 */
public class NearbyUserActions implements View.OnClickListener {

    private final MDBaseActivity activity;

    public NearbyUserActions(MDBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Object tag = v.getTag(R.id.info_tag);
        if (tag instanceof GroupInfo && activity != null) {
            Ln.d("NearbyUserActions", "group screens are not part of this program: " + ((GroupInfo) tag).getGroupId());
        }
    }
}
