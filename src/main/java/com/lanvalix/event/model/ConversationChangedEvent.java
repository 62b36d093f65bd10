package com.lanvalix.event.model;

import com.lanvalix.model.store.BaseStoreUtils;

/**
 * Posted on the bus when a stored conversation was added, changed or deleted.
 */
public class ConversationChangedEvent {
    public final BaseStoreUtils.StoreEventType eventType;
    public final long convId;

    public ConversationChangedEvent(BaseStoreUtils.StoreEventType eventType, long convId) {
        this.eventType = eventType;
        this.convId = convId;
    }
}
