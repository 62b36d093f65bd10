package com.lanvalix.md.base.action;

import com.lanvalix.md.base.ui.MDBaseActivity;

/**
 * The click actions of one screen's user rows; they act on the uid a row puts in its view's
 * info_tag.
 */
public class BaseActions {

    protected final MDBaseActivity activity;

    public BaseActions(MDBaseActivity activity) {
        this.activity = activity;
    }
}
