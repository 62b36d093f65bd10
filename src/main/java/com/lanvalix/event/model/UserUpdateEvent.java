package com.lanvalix.event.model;

/**
 * Tells the screens that a user's data changed; the lists showing that user redraw its rows.
 */
public class UserUpdateEvent {

    private final long uid;

    public UserUpdateEvent(long uid) {
        this.uid = uid;
    }

    public long getUid() {
        return uid;
    }
}
