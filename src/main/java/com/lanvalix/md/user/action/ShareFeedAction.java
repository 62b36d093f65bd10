/*
 * Opens an image viewer for a feed from a click, taking the list of feed ids, the current id and a
 * source label from tags on the clicked view.
 */
package com.lanvalix.md.user.action;

import android.view.View;

import com.lanvalix.BaseActivity;
import com.lanvalix.R;
import com.lanvalix.common.util.Utils;
import com.lanvalix.md.base.action.ActivityClickListener;
import com.lanvalix.md.base.navigation.ImageNavigator;

import java.util.List;

public class ShareFeedAction extends ActivityClickListener {
    public ShareFeedAction(BaseActivity activity) {
        super(activity);
    }

    @Override
    protected void onActivityClick(View v, BaseActivity activity) {
        List<String> fids = (List<String>) v.getTag(R.id.id_tag_fids);
        String fidCurrent = (String) v.getTag(R.id.id_tag_fidCurrent);
        String from = (String) v.getTag(R.id.tag_source);
        // Nothing opens without a current id; the list and the source label may be null and are
        // passed on as read.
        if (!Utils.isEmptyString(fidCurrent)) {
            ImageNavigator.showImages(activity, fids, fidCurrent, from);
        }
    }
}
