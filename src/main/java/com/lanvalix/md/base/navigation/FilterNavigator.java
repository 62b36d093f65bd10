package com.lanvalix.md.base.navigation;

import android.app.Activity;
import android.content.Intent;

import com.lanvalix.md.main.nearby.ui.FreshFaceActivity;
import com.lanvalix.md.main.nearby.ui.MDMainFilterActivity;

/**
 * Opens the people filter and the people lists.
 */
public class FilterNavigator {

    /**
     * The filter; with showTimeFilter it also offers the active-time and age choices.
     */
    public static void startFilter(Activity activity, boolean showTimeFilter) {
        Intent intent = new Intent(activity, MDMainFilterActivity.class);
        intent.putExtra("flag", showTimeFilter);
        activity.startActivity(intent);
    }

    /**
     * The new and recommended users.
     */
    public static void startFreshFace(Activity activity) {
        activity.startActivity(new Intent(activity, FreshFaceActivity.class));
    }
}
