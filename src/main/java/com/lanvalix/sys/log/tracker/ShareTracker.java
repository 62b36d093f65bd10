/*
 * Reports share outcomes and clicks on shared live links. The moment and web share reports add a
 * result to the shared basic info, and the web report also adds the path of the shared link.
 * reportShareLinkClick picks one of three events by source, and only for links that start with the
 * live-share URL.
 */
package com.lanvalix.sys.log.tracker;

import com.lanvalix.common.logger.Ln;
import com.lanvalix.common.util.Utils;
import com.lanvalix.sys.url.UrlUtils;
import com.lanvalix.tools.AnalyticsBase;

import java.net.URL;
import java.util.HashMap;

public class ShareTracker extends AnalyticsBase {

    //========== Share===========
    public static void reportMomentShare(String result) {
        HashMap<String, String> params = getBasicInfo();
        params.put("result", result);
        onEventWithInfo("ON_MOMENT_SHARE", params);
    }

    public static void reportWebShare(String result, String link) {
        HashMap<String, String> params = getBasicInfo();
        putLinkPath(params, link);
        // An empty result is left out, so the event may carry only the basic info and the link
        // path.
        if (!Utils.isEmptyString(result)) {
            params.put("result", result);
        }

        onEventWithInfo("WEBSHARE_SUCCESS", params);
    }

    /**
     * Keeps only the URL's path: a link with path /a/b and a query string stores just /a/b. An
     * empty link or empty path adds nothing. A malformed link throws from the URL constructor, is
     * logged, and adds nothing.
     */
    private static void putLinkPath(HashMap<String, String> params, String link) {
        if (Utils.isEmptyString(link)) {
            return;
        }

        try {
            URL url = new URL(link);
            String path = url.getPath();

            if (Utils.isEmptyString(path)) {
                return;
            }
            params.put("link", path);
        } catch (Throwable e) {
            Ln.e(e);
        }

    }

    public static void reportShareLinkClick(final String link, final String source) {
        Ln.d("onShareLinkClick:" + link + ",source:" + source);
        if (!Utils.isEmptyString(source)
                && !Utils.isEmptyString(link)
                && link.startsWith(UrlUtils.getUrl(UrlUtils.LIVE_SHARE))) {
            // Any source other than these three sends nothing.
            if ("SOURCE_MOMENT".equals(source)) {
                onEvent("LIVE_TO_PLAY_FROM_SHARE_MOMENT");
            } else if ("SOURCE_CHAT".equals(source)) {
                onEvent("LIVE_TO_PLAY_FROM_SHARE_CHAT");
            } else if ("SOURCE_GROUP".equals(source)) {
                onEvent("LIVE_TO_PLAY_FROM_SHARE_GROUP");
            }
        }
    }

}
