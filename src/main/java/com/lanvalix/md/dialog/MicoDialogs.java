package com.lanvalix.md.dialog;

import android.app.Activity;
import android.support.v7.app.AlertDialog;

import com.lanvalix.R;
import com.lanvalix.common.logger.Ln;
import com.lanvalix.common.util.Utils;
import com.lanvalix.tools.ResourceUtils;

/**
 * The app's prompt dialogs. Nothing is shown without a live activity; each returns the dialog
 * shown, or null.
 */
public class MicoDialogs {

    /**
     * The current user still has the default avatar, so what they tried (scene: 0 greeting, 2
     * message, 3 media, 4 translation, 5 follow) is refused until they set their own.
     */
    public static AlertDialog showDefaultAvatarDialog(Activity activity, int scene, long targetUid) {
        return show(activity, R.string.dialog_default_avatar_title, ResourceUtils.getString(R.string.dialog_default_avatar_msg));
    }

    /**
     * The current user's grade is too low for what they tried; the code tells which limit (201:
     * greetings).
     */
    public static AlertDialog showGradeLimitDialog(Activity activity, int limitCode, int currentGrade, int needGrade) {
        return show(activity, R.string.dialog_grade_limit_title,
                ResourceUtils.formatString(R.string.dialog_grade_limit_msg, limitCode));
    }

    /**
     * Every avatar of the current user is still under review.
     */
    public static AlertDialog showAvatarReviewDialog(Activity activity) {
        return show(activity, R.string.dialog_avatar_review_title, ResourceUtils.getString(R.string.dialog_avatar_review_msg));
    }

    /**
     * Asks the user to rate the app.
     */
    public static AlertDialog showFbRate(Activity activity) {
        return show(activity, R.string.dialog_rate_title, ResourceUtils.getString(R.string.dialog_rate_msg));
    }

    /**
     * The first follow: the followed user can now be chatted with.
     */
    public static AlertDialog showFollowingChatTip(Activity activity) {
        return show(activity, R.string.dialog_following_chat_title, ResourceUtils.getString(R.string.dialog_following_chat_msg));
    }

    /**
     * Sending a gift outside a live room; not part of this program.
     */
    public static void showSendGift(Activity activity, long uid) {
        Ln.d("MicoDialogs", "sending gifts outside a live room is not part of this program");
    }

    /**
     * The account was signed in on another device (at time, ms), so this one is signed out.
     */
    public static AlertDialog showForceOfflineDialog(Activity activity, long time) {
        return show(activity, R.string.dialog_force_offline_title, ResourceUtils.getString(R.string.dialog_force_offline_msg));
    }

    public static AlertDialog showFacebookLikeDialog(Activity activity) {
        return show(activity, R.string.dialog_facebook_like_title, ResourceUtils.getString(R.string.dialog_facebook_like_msg));
    }

    public static AlertDialog showRateDialog(Activity activity) {
        return show(activity, R.string.dialog_rate_title, ResourceUtils.getString(R.string.dialog_rate_msg));
    }

    /**
     * What the launch screen needs: the location and (or) the storage permission.
     */
    public static AlertDialog showLoadPermissionDialog(Activity activity, boolean needLocation, boolean needStorage) {
        String message = ResourceUtils.getString(R.string.dialog_load_permission_msg);
        if (needLocation) {
            message += "\n" + ResourceUtils.getString(R.string.dialog_permission_location);
        }
        if (needStorage) {
            message += "\n" + ResourceUtils.getString(R.string.dialog_permission_storage);
        }
        return show(activity, R.string.dialog_load_permission_title, message);
    }

    /**
     * Like showDefaultAvatarDialog; scenes 1 (greeting) and 6 (follow) are a profile filled to
     * less than half instead.
     */
    public static AlertDialog showProfileIncompleteDialog(Activity activity, int scene, long targetUid) {
        if (1 == scene || 6 == scene) {
            return show(activity, R.string.dialog_profile_incomplete_title, ResourceUtils.getString(R.string.dialog_profile_incomplete_msg));
        }
        return showDefaultAvatarDialog(activity, scene, targetUid);
    }

    private static AlertDialog show(Activity activity, int titleResId, String message) {
        if (Utils.isNull(activity) || activity.isFinishing()) {
            return null;
        }
        return new AlertDialog.Builder(activity)
                .setTitle(titleResId)
                .setMessage(message)
                .setPositiveButton(R.string.string_confirm, null)
                .show();
    }
}
