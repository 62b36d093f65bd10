/*
 * Event carrying a feed id and the kinds of change made to it; subscribers call isUpdate with the
 * kinds they handle.
 */
package com.lanvalix.data.feed.model;

import com.lanvalix.event.model.MDUpdateFeedType;

import java.util.Arrays;
import java.util.List;

/**
 * Tells the screens that a feed changed, and how.
 */
public class FeedUpdateEvent {

    public final String feedId;
    private final List<MDUpdateFeedType> types;

    public FeedUpdateEvent(String feedId, MDUpdateFeedType... types) {
        this.feedId = feedId;
        this.types = Arrays.asList(types);
    }

    /**
     * True when any given type was passed at construction; calling it with no types gives false.
     */
    public boolean isUpdate(MDUpdateFeedType... updateTypes) {
        for (MDUpdateFeedType type : updateTypes) {
            if (types.contains(type)) {
                return true;
            }
        }
        return false;
    }
}
