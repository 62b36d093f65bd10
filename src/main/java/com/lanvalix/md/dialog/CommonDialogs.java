package com.lanvalix.md.dialog;

import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;

import com.lanvalix.BaseActivity;
import com.lanvalix.R;
import com.lanvalix.common.util.Utils;
import com.lanvalix.md.dialog.utils.DialogItem;
import com.lanvalix.md.dialog.utils.DialogWhich;

import java.util.List;

/**
 * The app's question dialogs. Each answers the activity that opened it through its onDialogClick
 * (or onDialogItemClick) with the dialog's request code; nothing is shown without a live activity.
 */
public class CommonDialogs {

    /**
     * The first time the user likes someone: what a like does.
     */
    public static AlertDialog showLikedTipDialog(BaseActivity activity) {
        return showConfirm(activity, 0, R.string.liked_tip_title, R.string.liked_tip_msg, 0);
    }

    /**
     * A question with a confirm button, and a cancel button unless negativeId is 0.
     */
    static AlertDialog showConfirm(final BaseActivity activity, final int requestCode, int titleId, int messageId, int negativeId) {
        if (Utils.isNull(activity) || activity.isFinishing()) {
            return null;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                .setTitle(titleId)
                .setMessage(messageId)
                .setPositiveButton(R.string.string_confirm, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        activity.onDialogClick(requestCode, DialogWhich.DIALOG_POSITIVE, null);
                    }
                })
                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        activity.onDialogClick(requestCode, DialogWhich.DIALOG_CANCEL, null);
                    }
                });
        if (negativeId != 0) {
            builder.setNegativeButton(negativeId, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    activity.onDialogClick(requestCode, DialogWhich.DIALOG_NEGATIVE, null);
                }
            });
        }
        return builder.show();
    }

    /**
     * A list of rows; the row picked goes to the activity's onDialogItemClick, and cancelling
     * hands it the cancel row (value DIALOG_CANCEL).
     */
    static AlertDialog showItems(final BaseActivity activity, final int requestCode, int titleId, final List<DialogItem> items) {
        if (Utils.isNull(activity) || activity.isFinishing()) {
            return null;
        }
        String[] texts = new String[items.size()];
        for (int i = 0; i < texts.length; i++) {
            texts[i] = items.get(i).getText();
        }
        final DialogItem cancelItem = new DialogItem(DialogWhich.DIALOG_CANCEL.value(), null);
        return new AlertDialog.Builder(activity)
                .setTitle(titleId)
                .setItems(texts, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        activity.onDialogItemClick(requestCode, items.get(which));
                    }
                })
                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        activity.onDialogItemClick(requestCode, cancelItem);
                    }
                })
                .show();
    }
}
