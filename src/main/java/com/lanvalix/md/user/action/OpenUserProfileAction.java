/*
 * Opens a user's profile from a click, reading the user id and an origin label from tags on the
 * clicked view.
 */
package com.lanvalix.md.user.action;

import android.view.View;

import com.lanvalix.BaseActivity;
import com.lanvalix.R;
import com.lanvalix.common.util.Utils;
import com.lanvalix.md.base.action.ActivityClickListener;
import com.lanvalix.md.base.navigation.ProfileNavigator;

public class OpenUserProfileAction extends ActivityClickListener {
    public OpenUserProfileAction(BaseActivity activity) {
        super(activity);
    }

    @Override
    protected void onActivityClick(View v, BaseActivity activity) {

        if (Utils.ensureNotNull(v)) {
            Long uid = (Long) v.getTag(R.id.info_tag);
            String fromTag = (String) v.getTag(R.id.tag_name);

            // A null or zero id means no user is attached, so the click does nothing.
            if (Utils.ensureNotNull(uid) && !Utils.isZeroLong(uid)) {
                ProfileNavigator.openUserProfile(activity, uid, fromTag);
            }
        }
    }
}
