package com.lanvalix.md.base.event;

import com.lanvalix.data.feed.model.MDFeedInfo;

/**
 * Posted when a feed has been posted.
 */
public class FeedCreateEvent {

    public MDFeedInfo feedInfo;
}
