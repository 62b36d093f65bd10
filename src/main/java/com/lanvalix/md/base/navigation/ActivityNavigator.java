package com.lanvalix.md.base.navigation;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.lanvalix.md.main.ui.MDMainActivity;

/**
 * Opens screens: the one that follows the launch and the login, or any screen by its class.
 */
public class ActivityNavigator {

    /**
     * After the launch screen or a login: the main screen.
     */
    public static void navigateNext(Activity activity) {
        activity.startActivity(new Intent(activity, MDMainActivity.class));
    }

    public static void startActivity(Context context, Class<? extends Activity> activityClass) {
        context.startActivity(new Intent(context, activityClass));
    }
}
