package com.lanvalix.live.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

import widget.ui.view.utils.ViewVisibleUtils;

/**
 * The room admins' mark: shown while the user is an admin of the room.
 */
public class AdminMenuView extends AppCompatTextView {

    public AdminMenuView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdmin(boolean admin) {
        ViewVisibleUtils.setVisibleGone(this, admin);
    }
}
