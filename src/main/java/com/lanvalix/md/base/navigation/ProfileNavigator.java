package com.lanvalix.md.base.navigation;

import android.app.Activity;
import android.content.Intent;

import com.lanvalix.md.user.ui.MDProfileActivity;
import com.lanvalix.md.user.ui.MDProfileMeActivity;

/**
 * Opens the profiles.
 */
public class ProfileNavigator {

    /**
     * The user's profile; from is where it was opened from (sent with the profile request).
     */
    public static void openUserProfile(Activity activity, long uid, String from) {
        Intent intent = new Intent(activity, MDProfileActivity.class);
        intent.putExtra("uid", uid);
        intent.putExtra("source", from);
        activity.startActivity(intent);
    }

    /**
     * My own profile.
     */
    public static void open(Activity activity) {
        activity.startActivity(new Intent(activity, MDProfileMeActivity.class));
    }
}
