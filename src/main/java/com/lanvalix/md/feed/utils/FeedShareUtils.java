package com.lanvalix.md.feed.utils;

import android.app.Activity;
import android.content.Intent;

/**
 * The friend picker in tag mode: the friend picked goes back to the screen that opened it.
 */
public class FeedShareUtils {

    public static final String EXTRA_UID = "uid";

    public static void onUserSelected(Activity activity, long uid) {
        activity.setResult(Activity.RESULT_OK, new Intent().putExtra(EXTRA_UID, uid));
    }
}
