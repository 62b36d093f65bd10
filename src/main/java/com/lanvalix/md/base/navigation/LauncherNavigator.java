package com.lanvalix.md.base.navigation;

import android.app.Activity;
import android.content.Intent;

import base.auth.model.LoginType;

import com.lanvalix.common.logger.Ln;
import com.lanvalix.md.login.ui.MDSignInActivity;

/**
 * Opens the screens a logged-out user starts from.
 */
public class LauncherNavigator {

    public static final String EXTRA_FROM_OUT = "isFromOut";

    /**
     * The sign-in screen; isFromOut tells it the app was opened from outside (a link or a
     * notification).
     */
    public static void startLauncher(Activity activity, boolean isFromOut) {
        Intent intent = new Intent(activity, MDSignInActivity.class);
        intent.putExtra(EXTRA_FROM_OUT, isFromOut);
        activity.startActivity(intent);
    }

    /**
     * Signing in (or, with "verify", verifying the account) by phone or e-mail; not part of this
     * program.
     */
    public static void startAuth(Activity activity, LoginType loginType, String purpose) {
        Ln.d("LauncherNavigator", "phone and e-mail sign-in is not part of this program");
    }
}
