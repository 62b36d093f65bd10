package com.lanvalix.md.dialog;

import android.support.v7.app.AlertDialog;

import com.lanvalix.BaseActivity;
import com.lanvalix.R;
import com.lanvalix.tools.ResourceUtils;

/**
 * Asking the user what went wrong.
 */
public class FeedbackDialogs {

    /**
     * A payment failed with the billing code.
     */
    public static AlertDialog showPayFailedDialog(BaseActivity activity, String code) {
        return CommonDialogs.showConfirm(activity, 0, R.string.dialog_pay_failed_title,
                ResourceUtils.formatString(R.string.dialog_pay_failed_msg, code), 0);
    }
}
