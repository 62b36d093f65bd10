package com.lanvalix.sys.link;

import com.lanvalix.common.util.Utils;
import com.lanvalix.sys.url.UrlUtils;

/**
 * Links that open a presenter's live room.
 */
public class LiveLinkBuilder {

    /**
     * The configured share page (a URL, "{uid}" standing for the presenter), else the app's live
     * share page.
     */
    public static String buildLiveLink(long uid, String configuredLink) {
        if (!Utils.isEmptyString(configuredLink) && configuredLink.contains("{uid}")) {
            return configuredLink.replace("{uid}", String.valueOf(uid));
        }
        return UrlUtils.getUrl(UrlUtils.LIVE_SHARE) + "?uid=" + uid;
    }
}
