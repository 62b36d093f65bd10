package com.lanvalix.md.base.navigator;

import android.app.Activity;

import com.lanvalix.md.base.navigation.LauncherNavigator;

import base.auth.model.LoginType;

/**
 * Binds a social account to the logged-in user, on the sign-in screen.
 */
public class BindNavigator {

    public static void bindFacebook(Activity activity) {
        LauncherNavigator.openVerify(activity, LoginType.Facebook, "bind");
    }
}
