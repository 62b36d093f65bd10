package com.lanvalix.md.main.view;

import android.content.Context;
import android.support.v7.widget.ActionMenuView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;

/**
 * The top row of a main tab: the page tabs and the other children of the layout, then an action
 * menu view whose overflow the tab opens from its own button.
 */
public class TabFixLayout extends LinearLayout {

    private ActionMenuView actionMenuView;

    public TabFixLayout(Context context) {
        this(context, null);
    }

    public TabFixLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
    }

    public ActionMenuView getActionMenuView() {
        if (actionMenuView == null) {
            actionMenuView = new ActionMenuView(getContext());
            addView(actionMenuView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        }
        return actionMenuView;
    }

    public boolean showOverflowMenu() {
        return getActionMenuView().showOverflowMenu();
    }
}
