package com.lanvalix.md.feed.utils;

import com.lanvalix.data.feed.model.MDFeedInfo;

/**
 * How a feed is shown.
 */
public class FeedShowHelper {

    public static boolean isSecretFeed(MDFeedInfo feedInfo) {
        return feedInfo != null && feedInfo.isSecret();
    }
}
