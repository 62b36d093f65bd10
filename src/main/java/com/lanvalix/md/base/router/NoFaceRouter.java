package com.lanvalix.md.base.router;

import android.app.Activity;

import com.lanvalix.md.base.navigation.ProfileNavigator;

/**
 * Where a user whose avatar shows no face goes to put up another one: their own profile.
 */
public class NoFaceRouter {

    public static void startUploadAvatar(Activity activity) {
        if (activity != null) {
            ProfileNavigator.open(activity);
        }
    }
}
