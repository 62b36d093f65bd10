package com.lanvalix.md.base.action;

import android.view.View;

import com.lanvalix.BaseActivity;

/**
 * A click listener bound to a screen: a click hands the view and the screen to onActivityClick.
 */
public abstract class ActivityClickListener implements View.OnClickListener {

    protected final BaseActivity activity;

    public ActivityClickListener(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        onActivityClick(v, activity);
    }

    protected abstract void onActivityClick(View v, BaseActivity activity);
}
