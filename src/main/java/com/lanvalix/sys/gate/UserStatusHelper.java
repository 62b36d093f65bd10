/*
 * Resolves the user's account status, letting a nonzero test status override the server value in
 * debug mode, and turns it into restriction toasts. showRestrictionTipIfNeeded returns true for
 * limited or banned users so callers such as FollowHelper can abort their action. getUserStatus
 * and isBanned repeat the same status resolution.
 */
package com.lanvalix.sys.gate;

import com.lanvalix.common.util.AppInfoUtils;
import com.lanvalix.common.util.Utils;
import com.lanvalix.constants.AppConstants2;
import com.lanvalix.md.dialog.ToastHelper;
import com.lanvalix.model.pref.extend.MeExtendPref;
import com.lanvalix.model.vo.user.UserStatus;
import com.lanvalix.tools.ResourceUtils;

import base.sys.utils.NobleTitleHelper;

import lib.basement.R;

/**
 * User status helper
 */
public class UserStatusHelper {

    /**
     * Pops up a flash message based on the restriction so that
     * the caller can block its parent flow.
     */
    public static boolean showRestrictionTipIfNeeded() {
        // The server status comes from NobleTitleHelper; the debug override below replaces it only
        // when the test status is nonzero.
        UserStatus userStatus = UserStatus.valueOf(NobleTitleHelper.getUserStatusValue());
        if (AppConstants2.isDebugMode()) {
            int testStatus = MeExtendPref.getUserTestStatus();
            if (testStatus != 0) {
                userStatus = UserStatus.valueOf(testStatus);
            }
        }

        boolean blocked = false;
        if (UserStatus.LIMITED == userStatus) {
            ToastHelper.showToast(R.string.user_limited_tip);
            blocked = true;
        } else if (UserStatus.BANNED == userStatus) {
            String banTip = ResourceUtils.getString(
                    AppInfoUtils.INSTANCE.isKitty() ? R.string.string_user_ban_tips_kitty : R.string.user_ban_tip);
            ToastHelper.showToast(banTip);
            blocked = true;
        }

        return blocked;
    }

    /**
     * Same resolution as above, but returns the status without showing any toast.
     */
    public static UserStatus getUserStatus() {
        UserStatus userStatus = UserStatus.valueOf(NobleTitleHelper.getUserStatusValue());
        if (AppConstants2.isDebugMode()) {
            int testStatus = MeExtendPref.getUserTestStatus();
            if (testStatus != 0) {
                userStatus = UserStatus.valueOf(testStatus);
            }
        }
        return userStatus;
    }

    public static boolean isBanned() {
        UserStatus userStatus = UserStatus.valueOf(NobleTitleHelper.getUserStatusValue());
        if (AppConstants2.isDebugMode()) {
            int testStatus = MeExtendPref.getUserTestStatus();
            if (testStatus != 0) {
                userStatus = UserStatus.valueOf(testStatus);
            }
        }
        // A null status from valueOf counts as not banned.
        return Utils.isNotNull(userStatus) && userStatus == UserStatus.BANNED;
    }
}
