/*
 * Starts WebPageActivity with a link and a title from any context. The one-argument open uses the
 * application context and an empty title.
 */
package com.lanvalix.sys.web;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.lanvalix.MimiApplication;
import com.lanvalix.common.logger.Ln;
import com.lanvalix.common.util.Utils;

/**
 * 在应用内的网页窗口打开链接
 */
public class WebPageLauncher {

    public static void open(String url) {
        open(MimiApplication.getAppContext(), url, "");
    }

    public static void open(Context context, String url, String title) {
        // A null context or an empty link is logged and ignored, so no screen starts.
        if (Utils.isNull(context) || Utils.isEmptyString(url)) {
            Ln.e("WebPageLauncher open: no context or url");
            return;
        }
        Intent intent = new Intent(context, WebPageActivity.class);
        intent.putExtra(WebPageActivity.EXTRA_URL, url);
        intent.putExtra(WebPageActivity.EXTRA_TITLE, title);
        // Starting an activity from a non-activity context, such as the application context the
        // one-argument open passes, needs the new-task flag.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
