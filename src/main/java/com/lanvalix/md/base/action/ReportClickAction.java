package com.lanvalix.md.base.action;

import com.lanvalix.BaseActivity;
import com.lanvalix.md.dialog.ReportDialogs;

/**
 * Asks why the row's user is reported (ReportDialogs); the screen sends the report with the
 * reason it gets back (request code 235), as the profile does.
 */
public class ReportClickAction extends UserClickAction {

    public ReportClickAction(BaseActivity activity) {
        super(activity);
    }

    @Override
    protected void onUserClick(long uid, BaseActivity activity) {
        ReportDialogs.showReportDialog(activity);
    }
}
