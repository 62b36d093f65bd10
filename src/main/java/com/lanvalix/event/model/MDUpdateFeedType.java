package com.lanvalix.event.model;

/**
 * What happened to a feed (carried by FeedUpdateEvent).
 */
public enum MDUpdateFeedType {
    FEED_STATE_DELETE
}
