/*
 * Three confirmations, for block, unfollow and unblock, each a titled question with confirm and
 * cancel buttons built by CommonDialogs.showConfirm.
 */
package com.lanvalix.md.dialog;

import android.support.v7.app.AlertDialog;

import com.lanvalix.BaseActivity;
import com.lanvalix.R;

/**
 * The confirmations of the relation changes, answered with their request codes: block 216,
 * unfollow 217, unblock 218.
 */
public class RelationDialogs {

    public static AlertDialog showBlockConfirm(BaseActivity activity) {
        // A null or finishing activity gets null back, and onDialogClick is never called for it.
        return CommonDialogs.showConfirm(activity, 216, R.string.relation_block_title, R.string.relation_block_msg, R.string.common_cancel);
    }

    public static AlertDialog showUnfollowConfirm(BaseActivity activity) {
        return CommonDialogs.showConfirm(activity, 217, R.string.relation_unfollow_title, R.string.relation_unfollow_msg, R.string.common_cancel);
    }

    public static AlertDialog showUnblockConfirm(BaseActivity activity) {
        return CommonDialogs.showConfirm(activity, 218, R.string.relation_unblock_title, R.string.relation_unblock_msg, R.string.common_cancel);
    }
}
