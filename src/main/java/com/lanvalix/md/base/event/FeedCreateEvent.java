package com.lanvalix.md.base.event;

/**
 * Posted when a feed has been posted.
 */
public class FeedCreateEvent {
}
