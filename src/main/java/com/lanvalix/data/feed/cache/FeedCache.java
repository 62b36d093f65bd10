package com.lanvalix.data.feed.cache;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Feeds kept in memory for the logged-in user; a user switch empties it.
 */
public class FeedCache {

    private static final Map<Object, Object> feeds = new ConcurrentHashMap<>();

    public static void clear() {
        feeds.clear();
    }
}
