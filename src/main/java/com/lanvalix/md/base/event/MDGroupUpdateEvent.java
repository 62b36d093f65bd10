package com.lanvalix.md.base.event;

/**
 * Posted when a group's data has changed; the lists showing it redraw its rows.
 */
public class MDGroupUpdateEvent {

    public final long groupId;

    public MDGroupUpdateEvent(long groupId) {
        this.groupId = groupId;
    }
}
