package com.lanvalix.md.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.support.v7.app.AlertDialog;

import com.lanvalix.BaseActivity;
import com.lanvalix.R;
import com.lanvalix.common.util.Utils;
import com.lanvalix.md.dialog.utils.DialogItem;
import com.lanvalix.md.dialog.utils.DialogWhich;
import com.lanvalix.tools.ResourceUtils;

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
     * Leaving a profile edit with changes: save them?
     */
    public static AlertDialog showSaveProfileDialog(BaseActivity activity) {
        return showConfirm(activity, 0, R.string.dialog_save_profile_title, R.string.dialog_save_profile_msg, android.R.string.cancel);
    }

    /**
     * The phone number about to be verified, under the tip.
     */
    public static AlertDialog showPhoneVerifyDialog(BaseActivity activity, String tips, String phone) {
        return showConfirm(activity, 0, R.string.setting_bind_phone, tips + phone, android.R.string.cancel);
    }

    /**
     * A permission was refused; withSettings offers the app's settings screen to grant it.
     */
    public static AlertDialog showPermissionDeniedDialog(final BaseActivity activity, String tips, boolean withSettings) {
        if (Utils.isNull(activity) || activity.isFinishing()) {
            return null;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(activity).setMessage(tips);
        if (withSettings) {
            builder.setPositiveButton(R.string.string_set_up, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    activity.startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                            Uri.fromParts("package", activity.getPackageName(), null)));
                }
            }).setNegativeButton(android.R.string.cancel, null);
        } else {
            builder.setPositiveButton(R.string.string_confirm, null);
        }
        return builder.show();
    }

    /**
     * The user went up to a grade, with the points they have.
     */
    public static AlertDialog showUpgradeDialog(Context context, int grade, int score) {
        return new AlertDialog.Builder(context)
                .setTitle(R.string.dialog_upgrade_title)
                .setMessage(ResourceUtils.formatString(R.string.dialog_upgrade_msg, grade, score))
                .setPositiveButton(R.string.string_confirm, null)
                .show();
    }

    /**
     * Clearing the chats and the image cache (request code 212).
     */
    public static AlertDialog showClearDataConfirm(BaseActivity activity) {
        return showConfirm(activity, 212, R.string.setting_clear_data, R.string.setting_clear_data_confirm, android.R.string.cancel);
    }

    /**
     * A question with a confirm button, and a cancel button unless negativeId is 0.
     */
    static AlertDialog showConfirm(final BaseActivity activity, final int requestCode, int titleId, int messageId, int negativeId) {
        return showConfirm(activity, requestCode, titleId, ResourceUtils.getString(messageId), negativeId);
    }

    static AlertDialog showConfirm(final BaseActivity activity, final int requestCode, int titleId, String message, int negativeId) {
        return showConfirm(activity, requestCode, titleId, message, negativeId, null);
    }

    /**
     * The same with no title when titleId is 0; purpose goes back with every answer.
     */
    static AlertDialog showConfirm(final BaseActivity activity, final int requestCode, int titleId, String message,
                                   int negativeId, final String purpose) {
        if (Utils.isNull(activity) || activity.isFinishing()) {
            return null;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                .setMessage(message)
                .setPositiveButton(R.string.string_confirm, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        activity.onDialogClick(requestCode, DialogWhich.DIALOG_POSITIVE, purpose);
                    }
                })
                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        activity.onDialogClick(requestCode, DialogWhich.DIALOG_CANCEL, purpose);
                    }
                });
        if (titleId != 0) {
            builder.setTitle(titleId);
        }
        if (negativeId != 0) {
            builder.setNegativeButton(negativeId, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    activity.onDialogClick(requestCode, DialogWhich.DIALOG_NEGATIVE, purpose);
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
