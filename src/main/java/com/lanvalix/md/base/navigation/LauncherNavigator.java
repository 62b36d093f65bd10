package com.lanvalix.md.base.navigation;

import android.app.Activity;
import android.content.Intent;

import com.lanvalix.md.login.ui.MDSignInActivity;

import base.auth.model.LoginType;

/**
 * Opens the screens a logged-out user starts from.
 */
public class LauncherNavigator {

    public static final String EXTRA_FROM_OUT = "isFromOut";
    public static final String EXTRA_LOGIN_TYPE = "loginType";
    public static final String EXTRA_FROM = "from";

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
     * The sign-in screen for a logged-in user's account of that type: verifying the phone, or
     * binding Facebook; from tells where it was asked ("verify", "bind").
     */
    public static void openVerify(Activity activity, LoginType type, String from) {
        Intent intent = new Intent(activity, MDSignInActivity.class);
        intent.putExtra(EXTRA_LOGIN_TYPE, type);
        intent.putExtra(EXTRA_FROM, from);
        activity.startActivity(intent);
    }
}
