package com.lanvalix.md.base.action;

import com.lanvalix.BaseActivity;
import com.lanvalix.md.dialog.ReportDialogs;

/**
 * Asks why the row's user is reported (ReportDialogs); the screen sends the report for reportedUid
 * with the reason it gets back (request code 235), as the profile does.
 */
public class ReportClickAction extends UserClickAction {

    /**
     * The user of the row last tapped.
     */
    public long reportedUid;

    public ReportClickAction(BaseActivity activity) {
        super(activity);
    }

    @Override
    protected void onUserClick(long uid, BaseActivity activity) {
        reportedUid = uid;
        ReportDialogs.showReportDialog(activity);
    }
}
