package com.lanvalix.md.base.action;

import android.view.View;

import com.lanvalix.BaseActivity;
import com.lanvalix.R;
import com.lanvalix.common.util.Utils;

/**
 * A click on a user row: hands on the row's uid (its view's info_tag); a view without one does
 * nothing.
 */
public abstract class UserClickAction extends ActivityClickListener {

    public UserClickAction(BaseActivity activity) {
        super(activity);
    }

    @Override
    protected void onActivityClick(View v, BaseActivity activity) {
        Object uid = v.getTag(R.id.info_tag);
        if (uid instanceof Long && !Utils.isZeroLong((Long) uid)) {
            onUserClick((Long) uid, activity);
        }
    }

    protected abstract void onUserClick(long uid, BaseActivity activity);
}
