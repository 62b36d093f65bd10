package com.lanvalix.md.base.navigator;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;

import com.lanvalix.R;
import com.lanvalix.common.logger.Ln;
import com.lanvalix.common.util.Utils;
import com.lanvalix.library.pay.mico.utils.VipPrivilegeTag;
import com.lanvalix.md.pay.vip.VipPayActivity;
import com.lanvalix.model.service.MeService;
import com.lanvalix.tools.ResourceUtils;

/**
 * VIP prompts shown over a screen.
 */
public class VipDialogs {

    /**
     * Tells the user that what they tried is a VIP privilege, with a way to become VIP. Nothing is
     * shown without a live activity or a tag.
     */
    public static AlertDialog showVipPrivilegeDialog(final Activity activity, VipPrivilegeTag tag) {
        if (Utils.isNull(activity) || activity.isFinishing() || Utils.isNull(tag)) {
            return null;
        }
        return new AlertDialog.Builder(activity)
                .setTitle(R.string.vip_privilege_title)
                .setMessage(tag.descResId)
                .setPositiveButton(R.string.string_confirm, null)
                .setNeutralButton(R.string.vip_become, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        activity.startActivity(new Intent(activity, VipPayActivity.class));
                    }
                })
                .show();
    }

    /**
     * The wall of the gifts a user received; not part of this program.
     */
    public static void showGiftWall(Activity activity, long uid) {
        Ln.d("VipDialogs", "the gift wall is not part of this program");
    }

    /**
     * A VIP purchase went through: for me, or given to the user uid (named name).
     */
    public static AlertDialog showVipPurchaseSuccessDialog(Activity activity, long uid, String name) {
        if (Utils.isNull(activity) || activity.isFinishing()) {
            return null;
        }
        return new AlertDialog.Builder(activity)
                .setTitle(R.string.vip_purchase_success_title)
                .setMessage(MeService.isMe(uid) ? ResourceUtils.getString(R.string.vip_purchase_success_msg)
                        : ResourceUtils.formatString(R.string.vip_given_success_msg, name))
                .setPositiveButton(R.string.string_confirm, null)
                .show();
    }
}
