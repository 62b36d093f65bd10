/*
 * Builds each option dialog from small lists made by items, appended in display order, and shows
 * it through CommonDialogs.showItems. A row is added only when its flag allows it, so a dialog can
 * lose rows but never reorders them. The which values tell the picked rows apart, so they must
 * stay distinct.
 */
package com.lanvalix.md.dialog;

import android.support.v7.app.AlertDialog;

import com.lanvalix.BaseActivity;
import com.lanvalix.R;
import com.lanvalix.md.dialog.utils.DialogItem;
import com.lanvalix.tools.ResourceUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * What can be done with a chat, a message or something to share; the row picked goes to the
 * activity's onDialogItemClick (values below).
 */
public class ChatMessageDialogs {

    /**
     * These values reach onDialogItemClick inside DialogItem; changing one means changing the code
     * that compares against it there.
     */
    public static final int SHARE_FRIEND = 1;
    public static final int SHARE_FACEBOOK = 2;
    public static final int DELETE = 3;
    public static final int RESEND = 4;
    public static final int COPY = 5;
    public static final int TRANSLATE = 6;

    /**
     * Sharing to a friend, and to Facebook when withFacebook.
     */
    public static AlertDialog showShareDialog(BaseActivity activity, String title, boolean withFacebook) {
        // Sharing to a friend is always listed; with withFacebook false the dialog has this single
        // row.
        List<DialogItem> items = items(SHARE_FRIEND, R.string.dialog_share_friend, true);
        items.addAll(items(SHARE_FACEBOOK, R.string.dialog_share_facebook, withFacebook));
        return CommonDialogs.showItems(activity, 0, R.string.dialog_share_title, items);
    }

    public static AlertDialog showConversationOptionDialog(BaseActivity activity, String name, int convType, long convId) {
        // Only a delete row is offered; name, convType and convId are not shown in the dialog.
        return CommonDialogs.showItems(activity, 0, R.string.dialog_conversation_title, items(DELETE, R.string.dialog_delete, true));
    }

    public static AlertDialog showMessageDeleteDialog(BaseActivity activity, String msgId, long convId) {
        return CommonDialogs.showItems(activity, 0, R.string.dialog_message_title, items(DELETE, R.string.dialog_delete, true));
    }

    /**
     * A message that failed: resend it (canResend), copy its text (canCopy), delete it.
     */
    public static AlertDialog showMessageResendDialog(BaseActivity activity, String msgId, long convId, boolean canResend, boolean canCopy) {
        // Example: canResend false and canCopy true give Copy, then Delete; Delete is always last.
        List<DialogItem> items = items(RESEND, R.string.dialog_resend, canResend);
        items.addAll(items(COPY, R.string.dialog_copy, canCopy));
        items.addAll(items(DELETE, R.string.dialog_delete, true));
        return CommonDialogs.showItems(activity, 0, R.string.dialog_message_title, items);
    }

    /**
     * A text message: translate it (canTranslate), copy it, delete it.
     */
    public static AlertDialog showMessageTranslateDialog(BaseActivity activity, String msgId, long convId, boolean canTranslate) {
        List<DialogItem> items = items(TRANSLATE, R.string.dialog_translate, canTranslate);
        items.addAll(items(COPY, R.string.dialog_copy, true));
        items.addAll(items(DELETE, R.string.dialog_delete, true));
        return CommonDialogs.showItems(activity, 0, R.string.dialog_message_title, items);
    }

    /**
     * Returns a new mutable list, empty when shown is false, so callers can addAll onto it.
     */
    private static List<DialogItem> items(int which, int textId, boolean shown) {
        List<DialogItem> items = new ArrayList<>();
        if (shown) {
            items.add(new DialogItem(which, ResourceUtils.getString(textId)));
        }
        return items;
    }
}
