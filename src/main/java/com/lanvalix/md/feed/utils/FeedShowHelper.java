package com.lanvalix.md.feed.utils;

import com.lanvalix.data.feed.model.MDFeedInfo;
import com.lanvalix.sys.gate.SecretFeedStrategy;

/**
 * How a feed is shown.
 */
public class FeedShowHelper {

    public static boolean isSecretFeed(MDFeedInfo feedInfo) {
        return feedInfo != null && feedInfo.isSecret();
    }

    /**
     * A secret feed is shown locked (blurred) to those who may not view secret feeds.
     */
    public static boolean isLimitShow(MDFeedInfo feedInfo) {
        return isSecretFeed(feedInfo) && !SecretFeedStrategy.canViewSecretFeed();
    }
}
