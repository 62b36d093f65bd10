/*
 * Reads the link string from the tapped view's info_tag and, when it is not empty, opens it with
 * LinkOpener, passing the view's tag_name tag along.
 */
package com.lanvalix.md.base.action;

import android.view.View;

import com.lanvalix.BaseActivity;
import com.lanvalix.R;
import com.lanvalix.common.util.Utils;

import base.sys.link.LinkOpener;

/**
 * Opens the link a row puts on its view (AvatarLoader.setLinkClick).
 */
public class LinkClickAction extends ActivityClickListener {

    public LinkClickAction(BaseActivity activity) {
        super(activity);
    }

    @Override
    protected void onActivityClick(View v, BaseActivity activity) {
        // info_tag must hold a String or null here; any other type makes this cast throw.
        String link = (String) v.getTag(R.id.info_tag);
        if (!Utils.isEmptyString(link)) {
            LinkOpener.openLink(activity, link, (String) v.getTag(R.id.tag_name));
        }
    }
}
