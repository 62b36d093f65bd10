package com.lanvalix.md.user.contact.handler;

import android.view.View;

import com.lanvalix.data.model.MDFeatureUser;
import com.lanvalix.md.base.ui.MDBaseActivity;
import com.lanvalix.sys.bigdata.FollowSourceMicoType;
import com.lanvalix.sys.gate.FollowHelper;

/**
 * A list's follow button: follows the user of the row (the view's tag), the answer coming to the
 * page as a RelationModifyEvent carrying the page's tag.
 */
public class ContactFollowHandler implements View.OnClickListener {

    private final MDBaseActivity activity;
    private final Object pageTag;
    private final String conditionTag;

    public ContactFollowHandler(MDBaseActivity activity, Object pageTag, String conditionTag) {
        this.activity = activity;
        this.pageTag = pageTag;
        this.conditionTag = conditionTag;
    }

    @Override
    public void onClick(View v) {
        Object tag = v.getTag();
        if (tag instanceof MDFeatureUser) {
            FollowHelper.follow(activity, ((MDFeatureUser) tag).getUid(), pageTag, conditionTag, FollowSourceMicoType.UNKNOWN);
        }
    }
}
