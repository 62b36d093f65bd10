package com.lanvalix.md.dialog;

import android.support.v7.app.AlertDialog;

import com.lanvalix.BaseActivity;
import com.lanvalix.R;
import com.lanvalix.md.dialog.utils.DialogItem;
import com.lanvalix.tools.ResourceUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Reporting a user: the reasons to pick from (request code 235); a reason's value is its
 * position, from 1.
 */
public class ReportDialogs {

    public static AlertDialog showReportDialog(BaseActivity activity) {
        List<DialogItem> items = new ArrayList<>();
        String[] reasons = ResourceUtils.getStringArray(R.array.report_user_reasons);
        for (int i = 0; i < reasons.length; i++) {
            items.add(new DialogItem(i + 1, reasons[i]));
        }
        return CommonDialogs.showItems(activity, 235, R.string.report_user_title, items);
    }
}
