package com.lanvalix.md.base.ui.live;

import android.app.Activity;

import com.lanvalix.sys.url.UrlUtils;
import com.lanvalix.sys.web.WebPageLauncher;

/**
 * Opens the millionaire quiz, a page of the app's web site.
 */
public class LiveMillionaireRouter {

    public static void start(Activity activity) {
        WebPageLauncher.open(activity, UrlUtils.getUrl("/million/quiz"), "");
    }
}
